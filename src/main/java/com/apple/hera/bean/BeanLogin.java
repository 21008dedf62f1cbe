/*
 * Models a login or registration answer: the success, code and msg envelope and a DataBean
 * carrying api_token, a supplement flag and a PersonBean with nickname, avatar and phone. Nothing
 * here links the fields, so a true success does not by itself guarantee that data or api_token is
 * set.
 */
package com.apple.hera.bean;

/**
 * Answer of every login and registration call; cached as JSON under "/login/token".
 */
public class BeanLogin {
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until set; code that reads getData().getApi_token() must check data first, as nothing
     * here gives it a default.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String api_token;
        /**
         * A primitive, so it reads false when the key is missing or the object was built empty.
         */
        private boolean supplement;
        /**
         * Can be null on its own even when data is present, since PersonBean has no default
         * either.
         */
        private PersonBean person;

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }

        public boolean isSupplement() {
            return supplement;
        }

        public void setSupplement(boolean supplement) {
            this.supplement = supplement;
        }

        public PersonBean getPerson() {
            return person;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public static class PersonBean {
            private String nickname;
            private String avatar;
            private String phone;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
