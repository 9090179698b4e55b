/*
 * Mutable data holder for the body that PingPlusPayResponse carries: two fee strings at the top
 * and a Ch object nested below, which in turn nests Refunds, Credential, Metadata and Extra. Every
 * field in every type has a matching setter and getter with no checks or logic, so values enter
 * only through setters or a reflective mapper and leave only through getters. Credential leads to
 * an Alipay object holding an orderInfo string, and Refunds holds a list of Data plus paging
 * values. Extra, Data and Metadata declare no fields at all.
 */
package com.mibelix.missyou.server.entity;

import java.util.List;

public class PingPlusOrder {
    /**
     * Fees are kept as text, so any arithmetic on them needs parsing first, and they stay null
     * until their setters run.
     */
    private String late_fee;
    /**
     * Field names here and in Ch keep their underscores; if input is bound by field name, renaming
     * one stops that value from being filled.
     */
    private String service_fee;
    /**
     * Null until setCh runs, so a chain such as getCh().getAmount() fails with a
     * NullPointerException on an order where it was never set.
     */
    private Ch ch;

    public void setCh(Ch ch){
        this.ch = ch;
    }

    public Ch getCh(){
        return ch;
    }

    public void setLate_fee(String late_fee){
        this.late_fee = late_fee;
    }

    public String getLate_fee(){
        return late_fee;
    }

    public void setService_fee(String service_fee){
        this.service_fee = service_fee;
    }

    public String getService_fee(){
        return service_fee;
    }

    /**
     * Static nested class, so a Ch can be created without any PingPlusOrder instance.
     */
    public static class Ch {
        private Refunds refunds;
        private String order_no;
        private String failure_msg;
        private String time_settle;
        private String transaction_no;
        private String currency;
        /**
         * Primitive flags default to false when never set, so a missing value reads the same as an
         * explicit false; paid, reversed and livemode behave alike.
         */
        private boolean refunded;
        /**
         * Money values here are int, so they hold only whole units and nothing above 2147483647;
         * amount and amount_refunded share this range.
         */
        private int amount_settle;
        private Metadata metadata;
        private String failure_code;
        private int amount_refunded;
        private String body;
        /**
         * A whole-number int like created; when unset it reads 0, which cannot be told apart from
         * a real zero.
         */
        private int time_expire;
        private String channel;
        private String client_ip;
        private boolean paid;
        private String app;
        private String subject;
        private String time_paid;
        private boolean reversed;
        private String id;
        private Extra extra;
        private String description;
        private String object;
        private boolean livemode;
        private int amount;
        private Credential credential;
        /**
         * Like time_expire, a plain int with no conversion, so a value outside the int range
         * cannot be held.
         */
        private int created;
        public void setOrder_no(String order_no){
            this.order_no = order_no;
        }
        public String getOrder_no(){
            return order_no;
        }

        public void setFailure_msg(String failure_msg){
            this.failure_msg = failure_msg;
        }
        public String getFailure_msg(){
            return failure_msg;
        }

        public void setTime_settle(String time_settle){
            this.time_settle = time_settle;
        }
        public String getTime_settle(){
            return time_settle;
        }

        public void setTransaction_no(String transaction_no){
            this.transaction_no = transaction_no;
        }
        public String getTransaction_no(){
            return transaction_no;
        }

        public void setCurrency(String currency){
            this.currency = currency;
        }
        public String getCurrency(){
            return currency;
        }

        public void setRefunded(boolean refunded){
            this.refunded = refunded;
        }
        public boolean getRefunded(){
            return refunded;
        }

        public void setAmount_settle(int amount_settle){
            this.amount_settle = amount_settle;
        }
        public int getAmount_settle(){
            return amount_settle;
        }

        public void setMetadata(Metadata metadata){
            this.metadata = metadata;
        }
        public Metadata getMetadata(){
            return metadata;
        }

        public void setFailure_code(String failure_code){
            this.failure_code = failure_code;
        }
        public String getFailure_code(){
            return failure_code;
        }

        public void setAmount_refunded(int amount_refunded){
            this.amount_refunded = amount_refunded;
        }
        public int getAmount_refunded(){
            return amount_refunded;
        }

        public void setBody(String body){
            this.body = body;
        }
        public String getBody(){
            return body;
        }

        public void setTime_expire(int time_expire){
            this.time_expire = time_expire;
        }
        public int getTime_expire(){
            return time_expire;
        }

        public void setChannel(String channel){
            this.channel = channel;
        }
        public String getChannel(){
            return channel;
        }

        public void setClient_ip(String client_ip){
            this.client_ip = client_ip;
        }
        public String getClient_ip(){
            return client_ip;
        }

        public void setPaid(boolean paid){
            this.paid = paid;
        }
        public boolean getPaid(){
            return paid;
        }

        public void setApp(String app){
            this.app = app;
        }
        public String getApp(){
            return app;
        }

        public void setSubject(String subject){
            this.subject = subject;
        }
        public String getSubject(){
            return subject;
        }

        public void setTime_paid(String time_paid){
            this.time_paid = time_paid;
        }
        public String getTime_paid(){
            return time_paid;
        }

        public void setReversed(boolean reversed){
            this.reversed = reversed;
        }
        public boolean getReversed(){
            return reversed;
        }

        public void setId(String id){
            this.id = id;
        }
        public String getId(){
            return id;
        }

        public void setExtra(Extra extra){
            this.extra = extra;
        }
        public Extra getExtra(){
            return extra;
        }

        public void setDescription(String description){
            this.description = description;
        }
        public String getDescription(){
            return description;
        }

        public void setObject(String object){
            this.object = object;
        }
        public String getObject(){
            return object;
        }

        public void setLivemode(boolean livemode){
            this.livemode = livemode;
        }
        public boolean getLivemode(){
            return livemode;
        }

        public void setAmount(int amount){
            this.amount = amount;
        }
        public int getAmount(){
            return amount;
        }

        public void setCredential(Credential credential){
            this.credential = credential;
        }
        public Credential getCredential(){
            return credential;
        }

        public void setCreated(int created){
            this.created = created;
        }
        public int getCreated(){
            return created;
        }

        public void setRefunds(Refunds refunds){
            this.refunds = refunds;
        }
        public Refunds getRefunds(){
            return refunds;
        }

    }

    /**
     * Has no fields, so an Extra instance holds no values from the order.
     */
    public static class Extra {

    }

    /**
     * Empty like Extra, so each Refunds.data entry carries nothing beyond its presence in the
     * list.
     */
    public static class Data {

    }

    /**
     * Innermost node of the chain getCh().getCredential().getAlipay().getOrderInfo(); any link
     * left unset yields null and a NullPointerException further along.
     */
    public static class Alipay {
        private String orderInfo;

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

    }

    /**
     * Bundles an Alipay object with an object string; only the Alipay branch is modelled, so no
     * other nested credential kind can be stored.
     */
    public static class Credential {
        private Alipay alipay;
        private String object;

        public void setAlipay(Alipay alipay) {
            this.alipay = alipay;
        }

        public Alipay getAlipay() {
            return alipay;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject() {
            return object;
        }

    }

    /**
     * Paged list wrapper: data holds the entries, has_more a flag, and object and url are plain
     * strings.
     */
    public static class Refunds {
        /**
         * Since Data has no fields, only the size of this list tells anything; it stays null, not
         * empty, when never set.
         */
        private List<Data> data;
        /**
         * Defaults to false when unset, so a Refunds without it reads as having no further
         * entries.
         */
        private boolean has_more;
        private String object;
        private String url;

        public void setData(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public boolean getHas_more() {
            return has_more;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject() {
            return object;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * Declares no fields, so Ch.metadata can be present or null but never holds readable values.
     */
    public static class Metadata {

    }
}
