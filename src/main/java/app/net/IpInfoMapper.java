/*
 * Copies the IP location fields of the current-user response into a FocusRecord for the given uid.
 * Area, city, country, operator and province go to the name, avatar, note, group and remark
 * columns.
 */
package app.net;

import com.nortanex.db.table.FocusRecord;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class IpInfoMapper {

    public static FocusRecord fromIpInfoBean(UserCurrResp.IpInfoBean ipInfoBean, int uid) {
        FocusRecord focusRecord = new FocusRecord();
        focusRecord.setUserId((long)uid);
        focusRecord.setName(ipInfoBean.area);
        focusRecord.setAvatar(ipInfoBean.city);
        focusRecord.setNote(ipInfoBean.country);
        focusRecord.setGroup(ipInfoBean.operator);
        focusRecord.setRemark(ipInfoBean.province);
        return focusRecord;
    }

}
