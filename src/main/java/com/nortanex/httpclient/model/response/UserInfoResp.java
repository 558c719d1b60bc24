/*
 * User profile with remark fields, location, role ids and two flags that isKefu combines.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

public class UserInfoResp implements Serializable {
    public int id;
    public String nick;
    public String avatar;
    public String background;
    public String remarkname;
    public String remarkrealname;
    public String remarkphone;
    public String remarkemail;
    public String remarkjob;
    public String remarkaddress;
    public String remarkdesc;
    public int kefuflag;
    public int nodelflag;
    public String sign;
    public String country;
    public String province;
    public String city;
    public List<Integer> roles;

    public boolean isKefu() {
        // Either flag set to 1 is enough. For example, kefuflag 0 with nodelflag 1 still returns
        // true.
        return nodelflag == 1 || kefuflag == 1;
    }
}
