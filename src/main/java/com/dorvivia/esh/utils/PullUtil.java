/*
 * Loads a province, city and district hierarchy from an XML asset into a list of AdressBean using
 * a pull parser. A START_TAG creates a fresh bean, and for province and city also a fresh child
 * list. The matching END_TAG attaches the finished item to its parent's list, so elements must
 * nest as district inside city inside province. Names and codes come from attribute positions 0
 * and 1, not from attribute names. Any parse error gives null instead of a partial list.
 */
package com.dorvivia.esh.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.dorvivia.esh.bean.AdressBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullUtil {
    public static List<AdressBean> getAdressList(Context ctx, String xmlname){
        AssetManager mAssetManager=ctx.getAssets();
        List<AdressBean> adresslist=null;
        //  返回assets文件下读取xml文件流
        try (InputStream mInputStream=mAssetManager.open(xmlname)) {
            adresslist=getAdress(mInputStream);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adresslist;
    }
    public static List<AdressBean> getAdress(InputStream mInputStream) throws Exception{
        List<AdressBean> addresslist=null;
        AdressBean adressbean=null;
        List<AdressBean.CityBean> citylist=null;
        AdressBean.CityBean citybean=null;
        List<AdressBean.CountyBean> countylist=null;
        AdressBean.CountyBean  countybean=null;
        try {
            //  实例化抽象类XmlPullParser ;
            XmlPullParser parser = Xml.newPullParser();
            // 设置输入流和编码
            parser.setInput(mInputStream, "UTF-8");
            //  获取事件类型
            int eventtype=parser.getEventType();
            while (eventtype!=XmlPullParser.END_DOCUMENT){
                switch (eventtype){
                    case XmlPullParser.START_DOCUMENT:
                        //  开始解析，进行初始化操作；
                        addresslist=new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 访问XML
                        String tagname=parser.getName();// 根据获取到的标签名进行逻辑操作；
                        if("province".equals(tagname)){// 首先判断括号中的字符串 与你要解析的节点字符串是否相同，因为涉及到子节点多层嵌套的问题
                            citylist=new ArrayList<>();
                            adressbean=new AdressBean();
                            // The first attribute is read as the name and the second as the code.
                            // With fewer than two attributes, getAttributeValue throws and the
                            // whole result becomes null.
                            adressbean.setProvince(parser.getAttributeValue(0));
                            adressbean.setProvinceCode(parser.getAttributeValue(1));
                        }
                        if("city".equals(tagname)){
                            countylist=new ArrayList<>();
                            // CityBean is an inner class, so an enclosing AdressBean instance is
                            // created just to construct it.
                            citybean=new AdressBean().new CityBean();
                            citybean.setCity(parser.getAttributeValue(0));
                            citybean.setCityCode((parser.getAttributeValue(1)));
                        }
                        if("district".equals(tagname)){
                            countybean=new AdressBean().new CountyBean();
                            countybean.setCounty(parser.getAttributeValue(0));
                            countybean.setCountyCode(parser.getAttributeValue(1));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // For example, a province containing a city with one district gives one
                        // AdressBean, holding one CityBean, holding one CountyBean. A district
                        // outside any city finds countylist null here and fails the whole parse.
                        if("district".equals(parser.getName())){
                            countylist.add(countybean);
                            countybean=null;
                        }else if("city".equals(parser.getName())){
                            // The fields are set to null after attaching, so the next sibling
                            // starts from fresh objects.
                            citybean.setCountyList(countylist);
                            citylist.add(citybean);
                            countylist=null;
                            citybean=null;
                        }else if("province".equals(parser.getName())){
                            adressbean.setCityList(citylist);
                            addresslist.add(adressbean);
                            citylist=null;
                            adressbean=null;
                        }
                        break;
                }
                eventtype = parser.next();// 进入下一个元素并触发相应事件
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial list is discarded, so callers see either a complete list or null.
            addresslist=null;
        }
        return addresslist;
    }
}
