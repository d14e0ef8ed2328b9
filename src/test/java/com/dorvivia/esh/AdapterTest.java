/*
 * Checks that every list adapter clears a row's picture when the row is bound again to an entry
 * without one. For each RecyclerView adapter, check binds entry 0, which carries the blue
 * picture's URL, waits through shown until the image view holds a bitmap with that colour, then
 * binds entry 1 into the same holder, and kept records the adapter if the very same drawable is
 * still there. MyFriendsAdapter is a BaseAdapter, so it is checked through getView instead,
 * passing the row back as the convertView. The offending adapters are collected in mKept and
 * asserted empty once at the end, so a single run names all of them.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvivia.esh.adapter.GongGaoAdapter;
import com.dorvivia.esh.adapter.MyFriendsAdapter;
import com.dorvivia.esh.adapter.NearPeopleAdapter;
import com.dorvivia.esh.adapter.NoticeAdapter;
import com.dorvivia.esh.adapter.PeopleAdapter;
import com.dorvivia.esh.adapter.PyqListAdapter;
import com.dorvivia.esh.adapter.Sh2Adapter;
import com.dorvivia.esh.adapter.ZhaoShangAdapter;
import com.dorvivia.esh.adapter.ZhengCeAdapter;
import com.dorvivia.esh.bean.GongGaoOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.MyFriendsOutBean;
import com.dorvivia.esh.bean.NearPeopleOutBean;
import com.dorvivia.esh.bean.NoticeListOutBean;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists' adapters as the lists recycle their rows.
 */
public class AdapterTest extends AppTestCase {

    /** The colour of the stand-in server's blue.png. */
    private static final int BLUE = Color.rgb(0x28, 0x5a, 0xc8);

    /**
     * Hosts the rows; check, shown and kept share this activity and mParent.
     */
    private Activity mActivity;
    private FrameLayout mParent;
    /**
     * Names of adapters whose rows kept the earlier drawable.
     */
    private final List<String> mKept = new ArrayList<>();

    /**
     * A row that showed an entry's picture, bound again to an entry without one, doesn't keep
     * that picture.
     */
    @Test
    public void recycledRowsDropTheEarlierPicture() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mParent = new FrameLayout(mActivity);
        // mParent becomes the content view, so the rows are attached to a window and can be laid
        // out.
        mActivity.setContentView(mParent);
        // SERVER_URL is set per test, so the URL has to be built after setup.
        String url = AppConfig.SERVER_URL + "files/blue.png";

        NearPeopleOutBean person = new NearPeopleOutBean();
        person.setHeadImage(url);
        // Each list's second entry is a fresh bean with no picture set.
        check(new NearPeopleAdapter(mActivity, list(person, new NearPeopleOutBean()), null), R.id.head_img);
        NoticeListOutBean notice = new NoticeListOutBean();
        notice.setImageUrl(url);
        check(new NoticeAdapter(mActivity, list(notice, new NoticeListOutBean()), null), R.id.head_img);
        PyqItemOutBean post = new PyqItemOutBean();
        post.setHeadImage(url);
        check(new PyqListAdapter(mActivity, list(post, new PyqItemOutBean()), null, true, mParent), R.id.head_img);
        Sh2OutBean chamber = new Sh2OutBean();
        chamber.setHeadImage(url);
        check(new Sh2Adapter(mActivity, list(chamber, new Sh2OutBean())), R.id.head);
        PeopleOutBean member = new PeopleOutBean();
        member.setHeadImage(url);
        check(new PeopleAdapter(mActivity, list(member, new PeopleOutBean())), R.id.head);
        GongGaoOutBean gongGao = new GongGaoOutBean();
        gongGao.setImageUrl(url);
        check(new GongGaoAdapter(mActivity, list(gongGao, new GongGaoOutBean()), null, 1, ""), R.id.img);
        ZhengCeOutBean policy = new ZhengCeOutBean();
        policy.setImageUrl(url);
        check(new ZhengCeAdapter(mActivity, list(policy, new ZhengCeOutBean()), 0, null), R.id.img);
        ItemOutBean item = new ItemOutBean();
        item.setImageUrl(url);
        check(new ZhaoShangAdapter(mActivity, list(item, new ItemOutBean())), R.id.img);

        MyFriendsOutBean friend = new MyFriendsOutBean();
        friend.setFirstLetter("a");
        friend.setHeadImage(url);
        MyFriendsOutBean plain = new MyFriendsOutBean();
        plain.setFirstLetter("a");
        BaseAdapter friends = new MyFriendsAdapter(mActivity, list(friend, plain));
        View row = friends.getView(0, null, mParent);
        ImageView img = shown(row, R.id.head_img);
        Drawable picture = img.getDrawable();
        // Passing the row back as convertView rebinds it the way a ListView recycles rows.
        friends.getView(1, row, mParent);
        kept(friends, img, picture);

        // Comparing string forms makes the failure message list the offending adapters.
        assertEquals("adapters keeping the earlier picture", "[]", mKept.toString());
    }

    private void check(RecyclerView.Adapter adapter, int imgId) throws Exception {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(mParent, 0);
        adapter.bindViewHolder(holder, 0);
        ImageView img = shown(holder.itemView, imgId);
        Drawable picture = img.getDrawable();
        adapter.bindViewHolder(holder, 1);
        kept(adapter, img, picture);
    }

    /** Lays the row out and waits until its image view shows the blue picture. */
    private ImageView shown(View row, int imgId) throws Exception {
        // Only the row under test stays in the parent; the previous row is detached first.
        mParent.removeAllViews();
        mParent.addView(row);
        layout(mParent);
        ImageView img = row.findViewById(imgId);
        // Checking the corner pixel against BLUE tells the loaded picture apart from a placeholder
        // or an empty drawable.
        waitFor("the picture", () -> img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0) == BLUE);
        return img;
    }

    private void kept(Object adapter, ImageView img, Drawable picture) throws Exception {
        // settle lets a late load or clear run before the comparison; the check is by identity, so
        // a fresh drawable counts as cleared.
        settle();
        if (img.getDrawable() == picture) mKept.add(adapter.getClass().getSimpleName());
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // Copied into a new ArrayList so that the adapter gets a resizable list.
        return new ArrayList<>(Arrays.asList(items));
    }
}
