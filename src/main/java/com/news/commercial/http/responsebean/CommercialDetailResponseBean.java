/*
 * Response wrapper whose data field holds one detail record as flat public fields, mostly strings,
 * plus long start_time, end_time and publisher, an int hy_dm and a boolean xshdsj. The record is
 * declared as a non-static inner class, so creating one with new needs an enclosing
 * CommercialDetailResponseBean instance.
 */
package com.news.commercial.http.responsebean;

public class CommercialDetailResponseBean extends NewBaseResponseBean {
    public class CommercialDetailInternallResponseBean {
        public String gonggao;
        public String hddz;
        public String hdmc;
        public long end_time;
        public String lxr;
        public String tel;
        public String phone;
        public String hdfs_mc;
        public String hdfs_dm;
        public String shop_mc;
        public String shop_dm;
        public String hy_mc;
        public String sjwzmc;
        public String hdxq1;
        public String hdxq2;
        public String hdxq3;
        public String hdxq4;
        public String hdxq5;
        public String hdxq6;
        public String pic;
        public String smallPic;
        public String hdzbf;
        public String sjwz;
        public String hdzy;
        public String hdwz;
        public int hy_dm;
        public long publisher;
        public long start_time;
        public boolean xshdsj;
    }

    public CommercialDetailInternallResponseBean data;
}
