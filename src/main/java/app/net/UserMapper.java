/*
 * Builds a CurrUser row from the current-user response by copying each response field into one
 * CurrUser column. The pairing does not follow the names; for example, avatar goes to Account and
 * nick goes to Email.
 */
package app.net;

import com.nortanex.db.table.CurrUser;
import com.nortanex.httpclient.model.response.UserCurrResp;

public class UserMapper {

    /**
     * Every column is read from the response, so a null userCurrResp throws NullPointerException
     * at the first access.
     */
    public static CurrUser fromUserCurrResp(UserCurrResp userCurrResp) {
        CurrUser currUser = new CurrUser();
        currUser.setAccount(userCurrResp.avatar);
        currUser.setNickname(userCurrResp.avatarbig);
        currUser.setAvatarUrl(userCurrResp.createtime);
        currUser.setPhone(userCurrResp.domain);
        currUser.setSex(userCurrResp.fdvalidtype);
        currUser.setLastLogin(Long.valueOf(userCurrResp.id));
        currUser.setVip(userCurrResp.invFlag);
        currUser.setToken(userCurrResp.invitecode);//邀请码
        currUser.setExpireTime((long) userCurrResp.ipid);
        currUser.setLevel(userCurrResp.level);
        currUser.setCity(userCurrResp.loginname);
        currUser.setOnline(userCurrResp.mg);
        currUser.setScore(userCurrResp.msgremindflag);
        currUser.setEmail(userCurrResp.nick);
        currUser.setSignature(userCurrResp.phone);
        currUser.setPwdHash(userCurrResp.email);
        currUser.setIconPath(userCurrResp.reghref);
        currUser.setAge(userCurrResp.registertype);
        currUser.setBio(userCurrResp.remark);
        currUser.setRank(userCurrResp.searchflag);
        currUser.setCoins(userCurrResp.sex);
        currUser.setDeviceId(userCurrResp.sign);
        currUser.setJoinedDays(userCurrResp.status);
        currUser.setWeight(userCurrResp.thirdstatus);
        currUser.setBadge(userCurrResp.updatetime);
        currUser.setCredits(userCurrResp.xx);
        currUser.setTags(userCurrResp.roles);
        return currUser;
    }

}
