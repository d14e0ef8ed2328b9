/*
 * Attaches a small rounded count label to another view by wrapping that view in a private
 * FrameLayout subclass and adding the label as a second child pinned top-right. The constructor
 * styles the label, paints its background from badgeColor and hides it, then applyTo either builds
 * the wrapper in the target's old slot or reuses an existing wrapper after dropping earlier
 * badges. Gravity is set only once the label sits in a wrapper, so position changes matter only
 * for an attached badge.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvivia.esh.utils.CommonUtils;

/**
 * 角标：盖在目标控件右上角的红色数字。
 * 构造时把目标控件放进一个 FrameLayout（占用目标原来的位置和布局参数），角标加在其中；
 * 同一目标再次创建角标时复用这个 FrameLayout 并替换旧角标。目标必须已有父布局。
 * 创建后默认隐藏，show()/hide() 切换显示。
 */
public class BadgeView extends TextView {

    /**
     * ARGB hex: the leading CC byte makes the fill partly transparent.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    private int badgeColor = DEFAULT_BADGE_COLOR;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        int padH = CommonUtils.dip2px(context, 4);
        int padV = CommonUtils.dip2px(context, 1);
        setPadding(padH, padV, padH, padV);
        setMinWidth(CommonUtils.dip2px(context, 14));
        setMinHeight(CommonUtils.dip2px(context, 14));
        applyBackground();
        setVisibility(View.GONE);
        // With a null target the badge is built but never added to any layout, so show() makes
        // nothing appear.
        if (target != null) {
            applyTo(target);
        }
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        // A detached target, or one whose parent is not a ViewGroup, leaves the badge unattached.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        BadgeContainer container;
        // Only wrappers created here match, since BadgeContainer is private, so a target in any
        // other FrameLayout still gets its own wrapper.
        if (parent instanceof BadgeContainer) {
            container = (BadgeContainer) parent;
            // 同一目标上的旧角标移除
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                // Walking from the end keeps the indices of unvisited children valid while views
                // are removed.
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
        } else {
            ViewGroup group = (ViewGroup) parent;
            // Index and layout params are read before removal so the wrapper takes the target's
            // exact slot and size in the parent.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            container = new BadgeContainer(getContext());
            // Lets children draw past the wrapper's bounds instead of being clipped to them.
            container.setClipChildren(false);
            group.addView(container, index, lp);
            // The target fills the wrapper, so the wrapper keeps the target's original footprint.
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow addView: only then are the badge's layout params the FrameLayout ones that
        // carry gravity.
        applyLayoutParams();
    }

    private void applyLayoutParams() {
        // Returns early while the badge has no FrameLayout params, as when it was never attached.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(lp);
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(badgeColor);
        drawable.setCornerRadius(CommonUtils.dip2px(getContext(), 8));
        setBackground(drawable);
    }

    /**
     * 角标总在目标右上角；调用方都传 2（右上），参数不区分位置。
     */
    public void setBadgePosition(int layoutPosition) {
        applyLayoutParams();
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        // A new GradientDrawable is built on each call, so the colour shows at once while the 8dp
        // corner radius is kept.
        this.badgeColor = badgeColor;
        applyBackground();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 包住目标控件和角标的容器
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
