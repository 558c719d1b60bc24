/*
 * The receiving-account list. Each UserWithdrawAccount is read from this answer and can then be
 * edited through its setters and handed to UserRecieverAccountAddReq or
 * UserRecieverAccountUpdateReq, which copy its fields into their parameters.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 收款账户列表
 */
public class UserRecieverAccountResp implements Serializable {
    private List<UserWithdrawAccount> list;

    public List<UserWithdrawAccount> getList() {
        return list;
    }

    public static class UserWithdrawAccount implements Serializable {
        private String id;
        /**
         * type is a boxed Integer using the codes listed on the add and update requests; a null
         * type reaches those requests' params as the text "null".
         */
        private Integer type;
        private String name;
        private String account;
        private String bankName;
        private String branchName;
        private String remark;
        /**
         * paymentCode has a getter but no setter, and it is not among the fields the add and
         * update requests send.
         */
        private String paymentCode;
    
        public String getId() {
            return id;
        }
    
        public Integer getType() {
            return type;
        }
    
        public String getName() {
            return name;
        }
    
        public String getAccount() {
            return account;
        }
    
        public String getBankName() {
            return bankName;
        }
    
        public String getBranchName() {
            return branchName;
        }
    
        public String getRemark() {
            return remark;
        }
    
        public String getPaymentCode() {
            return paymentCode;
        }
    
        /**
         * There is no setId, so id only comes from the answer; an object made here with new keeps
         * a null id, and an update needs an account that was read from the list.
         */
        public void setType(Integer type) {
            this.type = type;
        }
    
        public void setName(String name) {
            this.name = name;
        }
    
        public void setAccount(String account) {
            this.account = account;
        }
    
        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    
        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
