package com.dorvivia.esh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Local region tree province → city → county, read by PullUtil from assets/adress.xml.
 * CityBean and CountyBean are inner classes, created with {@code new AdressBean().new CityBean()}.
 */
public class AdressBean implements Serializable {
    /**
     * This is kept fixed so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 4158032906743187815L;
    private String Province;//省
    private String ProvinceCode;//省编码
    /**
     * This stays null until set, so a province without cities has no list at all.
     */
    private List<CityBean> CityList;//市列表

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public List<CityBean> getCityList() {
        return CityList;
    }

    public void setCityList(List<CityBean> cityList) {
        CityList = cityList;
    }

    /**
     * A city and its counties.
     */
    public class CityBean implements Serializable {
        /**
         * As an inner (non-static) class, each CityBean holds its AdressBean, so serializing a
         * city also writes its province.
         */
        private static final long serialVersionUID = -6020317395470211684L;
        private String City;//市
        private String CityCode;//市编码
        private List<CountyBean> CountyList;//区县列表

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String cityCode) {
            CityCode = cityCode;
        }

        public List<CountyBean> getCountyList() {
            return CountyList;
        }

        public void setCountyList(List<CountyBean> countyList) {
            CountyList = countyList;
        }
    }

    /**
     * A county or district; its code is what address and carpool requests send.
     */
    public class CountyBean implements Serializable {
        /**
         * This is also an inner class of AdressBean, not of CityBean. A county serializes with the
         * province it was created from.
         */
        private static final long serialVersionUID = 2731180542361933172L;
        private String County;//区县
        private String CountyCode;//区县编码

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getCountyCode() {
            return CountyCode;
        }

        public void setCountyCode(String countyCode) {
            CountyCode = countyCode;
        }
    }
}
