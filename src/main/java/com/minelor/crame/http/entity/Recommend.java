/*
 * Mutable holder of an Integer code, a message and a DataBean made of five independent lists of
 * TV, each read and written only through plain getters and setters.
 */
package com.minelor.crame.http.entity;

import java.util.List;

/**
 * Declares no toString of its own, so printing it gives Object's default form; only DataBean
 * prints its contents.
 */
public class Recommend {

    /**
     * A boxed Integer that stays null when unset; unboxing getCode() into an int then throws
     * NullPointerException.
     */
    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The five lists are stored and returned by reference, with no copying and no null checks.
     */
    public static class DataBean {
        private List<TV> riben;
        private List<TV> meiguo;
        private List<TV> hanguo;
        private List<TV> taiguo;
        private List<TV> dongman;

        public List<TV> getRiben() {
            return riben;
        }

        public void setRiben(List<TV> riben) {
            this.riben = riben;
        }

        public List<TV> getMeiguo() {
            return meiguo;
        }

        public void setMeiguo(List<TV> meiguo) {
            this.meiguo = meiguo;
        }

        public List<TV> getHanguo() {
            return hanguo;
        }

        public void setHanguo(List<TV> hanguo) {
            this.hanguo = hanguo;
        }

        public List<TV> getTaiguo() {
            return taiguo;
        }

        public void setTaiguo(List<TV> taiguo) {
            this.taiguo = taiguo;
        }

        public List<TV> getDongman() {
            return dongman;
        }

        public void setDongman(List<TV> dongman) {
            this.dongman = dongman;
        }

        /**
         * Prints the five lists in declaration order; for example, with only riben set to an empty
         * list, it gives DataBean{riben=[], meiguo=null, hanguo=null, taiguo=null, dongman=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "riben=" + riben +
                    ", meiguo=" + meiguo +
                    ", hanguo=" + hanguo +
                    ", taiguo=" + taiguo +
                    ", dongman=" + dongman +
                    '}';
        }
    }
}
