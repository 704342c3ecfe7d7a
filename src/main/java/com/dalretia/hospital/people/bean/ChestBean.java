/*
 * Pairs an int code and a String msg with a nested ResultBean that gathers one person's text
 * details, paired left and right readings, a run of String and Object markers, and many double
 * measurements into one mutable record. Every field has exactly one getter and one setter, which
 * store or return the value unchanged with no validation, conversion or cross-field checks.
 * Keeping values consistent with each other is therefore up to whoever fills the object. A new
 * instance starts with code 0 and msg and result null. A new ResultBean starts with every String
 * or Object field null and every int or double field zero.
 */
package com.dalretia.hospital.people.bean;

public class ChestBean {

    /**
     * Primitive int defaulting to 0, so this field alone cannot tell an unset code from an
     * explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult is called, and nothing here creates a ResultBean by default, so chained
     * reads like getResult().getName() need a null check first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer ChestBean and attached later through
     * setResult. It holds no link back to the outer code or msg.
     */
    public static class ResultBean {

        /**
         * Stored as plain text without format checks. Because tel is a String, any leading zeros,
         * spaces or separators in it are kept exactly as given.
         */
        private String name;
        private String tel;
        private String jch;
        private String bgtt;
        /**
         * Primitive int, so an age that was never set reads as 0 rather than null.
         */
        private int age;
        private String sex;
        /**
         * Primitive doubles that start at 0.0, which cannot be told apart from a real zero.
         * Nothing here derives either value from other fields.
         */
        private double rate;
        private double score;
        /**
         * Both readings are Strings, not numbers, so comparing or computing with them needs
         * parsing first, and any text is accepted. Under JavaBeans naming, getSystolic_pressure
         * exposes a property called systolic_pressure, underscore included, and
         * introspection-based tools see that exact name.
         */
        private String systolic_pressure;
        private String diastolic_pressure;

        /**
         * Left and right pairs from here on each keep one side in its own String field with its
         * own accessors. Setting one side never touches the other, so updating both sides takes
         * two setter calls.
         */
        private String left_pipe;
        private String right_pipe;
        private String left_imt;
        private String right_imt;
        private String left_bankuai;
        private String right_bankuai;
        private String left_xiazhaidu;
        private String right_xiazhaidu;
        private String left_bankuai_type;
        private String right_bankuai_type;

        /**
         * Free-text String fields with no fixed set of accepted values, so callers comparing them
         * must agree on spelling and case themselves.
         */
        private String hypertension;
        private String dyslipidemia;
        private String corpulent;
        private String smoking;
        private String atrialFibrillation;
        private String stroke;
        private String sports;
        /**
         * Typed Object, unlike the String fields around it, so a stored value comes back with no
         * static type and a reader must check or cast it before use.
         */
        private Object diabetes;
        private String zdjg;
        private String zdjy;
        /**
         * zbbctx, ybyltx and zbglptx are Object while their neighbours are String. Code that walks
         * this run of fields cannot treat all of them as text without checking each one.
         */
        private Object zbbctx;
        private String ybbctx;
        private String zbxgtx;
        private String ybxgtx;
        private String zbyltx;
        private Object ybyltx;
        private Object zbglptx;
        private String ybglptx;
        /**
         * Kept as a String with no date parsing or validation. Comparing two values with String
         * methods orders them character by character, which only matches time order if the text
         * format happens to sort that way.
         */
        private String reportdate;
        private String report1;
        private String report2;
        /**
         * Separate from atrialFibrillation above, differing only in the case of one letter. Each
         * has its own getter and setter, writing one leaves the other unchanged, and under
         * JavaBeans decapitalisation they surface as two distinct properties.
         */
        private String atrialfibrillation;
        /**
         * Every field from here to the end is a primitive double. Each starts at 0.0, can never be
         * null, and so cannot mark a measurement as missing.
         */
        private double height;
        private double weight;
        /**
         * Stored exactly as given; nothing here derives them from height and weight. After
         * setHeight(1.8), for example, weightindex still holds whatever was set before, so a
         * caller changing one of these must update the others itself.
         */
        private double weightindex;
        private double weightbest;
        /**
         * fatratio and fatamount are independent fields, so setting one does not recompute the
         * other.
         */
        private double fatratio;
        private double fatamount;
        private double jcdx;
        /**
         * waterratio, waterscore and waterTotal are not linked, and each keeps its own value until
         * its own setter is called.
         */
        private double waterratio;
        private double waterscore;
        private double ggjl;
        private double nzzfIndex;
        private double nzzfscore;
        private double gkhl;
        private double gkhlscore;
        private double xbwy;
        private double xbny;
        private double waterTotal;
        private double protein;
        private double wjy;
        private double xuetang;
        private double yaowei;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getJch() {
            return jch;
        }

        public void setJch(String jch) {
            this.jch = jch;
        }

        public String getBgtt() {
            return bgtt;
        }

        public void setBgtt(String bgtt) {
            this.bgtt = bgtt;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getSystolic_pressure() {
            return systolic_pressure;
        }

        /**
         * No trimming or checks happen here: the string, or null, is stored exactly as passed.
         */
        public void setSystolic_pressure(String systolic_pressure) {
            this.systolic_pressure = systolic_pressure;
        }

        public String getDiastolic_pressure() {
            return diastolic_pressure;
        }

        public void setDiastolic_pressure(String diastolic_pressure) {
            this.diastolic_pressure = diastolic_pressure;
        }

        public String getLeft_pipe() {
            return left_pipe;
        }

        public void setLeft_pipe(String left_pipe) {
            this.left_pipe = left_pipe;
        }

        public String getRight_pipe() {
            return right_pipe;
        }

        public void setRight_pipe(String right_pipe) {
            this.right_pipe = right_pipe;
        }

        public String getLeft_imt() {
            return left_imt;
        }

        public void setLeft_imt(String left_imt) {
            this.left_imt = left_imt;
        }

        public String getRight_imt() {
            return right_imt;
        }

        public void setRight_imt(String right_imt) {
            this.right_imt = right_imt;
        }

        public String getLeft_bankuai() {
            return left_bankuai;
        }

        public void setLeft_bankuai(String left_bankuai) {
            this.left_bankuai = left_bankuai;
        }

        public String getYbglptx() {
            return ybglptx;
        }

        public void setYbglptx(String ybglptx) {
            this.ybglptx = ybglptx;
        }

        public String getRight_bankuai() {
            return right_bankuai;
        }

        public void setRight_bankuai(String right_bankuai) {
            this.right_bankuai = right_bankuai;
        }

        public String getLeft_xiazhaidu() {
            return left_xiazhaidu;
        }

        public void setLeft_xiazhaidu(String left_xiazhaidu) {
            this.left_xiazhaidu = left_xiazhaidu;
        }

        public String getRight_xiazhaidu() {
            return right_xiazhaidu;
        }

        public void setRight_xiazhaidu(String right_xiazhaidu) {
            this.right_xiazhaidu = right_xiazhaidu;
        }

        public String getLeft_bankuai_type() {
            return left_bankuai_type;
        }

        public void setLeft_bankuai_type(String left_bankuai_type) {
            this.left_bankuai_type = left_bankuai_type;
        }

        public String getRight_bankuai_type() {
            return right_bankuai_type;
        }

        public void setRight_bankuai_type(String right_bankuai_type) {
            this.right_bankuai_type = right_bankuai_type;
        }

        public String getHypertension() {
            return hypertension;
        }

        public void setHypertension(String hypertension) {
            this.hypertension = hypertension;
        }

        public String getDyslipidemia() {
            return dyslipidemia;
        }

        public void setDyslipidemia(String dyslipidemia) {
            this.dyslipidemia = dyslipidemia;
        }

        public String getCorpulent() {
            return corpulent;
        }

        public void setCorpulent(String corpulent) {
            this.corpulent = corpulent;
        }

        public String getSmoking() {
            return smoking;
        }

        public void setSmoking(String smoking) {
            this.smoking = smoking;
        }

        public String getAtrialFibrillation() {
            return atrialFibrillation;
        }

        public void setAtrialFibrillation(String atrialFibrillation) {
            this.atrialFibrillation = atrialFibrillation;
        }

        public String getStroke() {
            return stroke;
        }

        public void setStroke(String stroke) {
            this.stroke = stroke;
        }

        public String getSports() {
            return sports;
        }

        public void setSports(String sports) {
            this.sports = sports;
        }

        /**
         * Returns the stored object itself, so if that object is mutable, changes a caller makes
         * through it show up in later reads.
         */
        public Object getDiabetes() {
            return diabetes;
        }

        public void setDiabetes(Object diabetes) {
            this.diabetes = diabetes;
        }

        public String getZdjg() {
            return zdjg;
        }

        public void setZdjg(String zdjg) {
            this.zdjg = zdjg;
        }

        public String getZdjy() {
            return zdjy;
        }

        public void setZdjy(String zdjy) {
            this.zdjy = zdjy;
        }

        public Object getZbbctx() {
            return zbbctx;
        }

        public void setZbbctx(Object zbbctx) {
            this.zbbctx = zbbctx;
        }

        public String getYbbctx() {
            return ybbctx;
        }

        public void setYbbctx(String ybbctx) {
            this.ybbctx = ybbctx;
        }

        public String getZbxgtx() {
            return zbxgtx;
        }

        public void setZbxgtx(String zbxgtx) {
            this.zbxgtx = zbxgtx;
        }

        public String getYbxgtx() {
            return ybxgtx;
        }

        public void setYbxgtx(String ybxgtx) {
            this.ybxgtx = ybxgtx;
        }

        public String getZbyltx() {
            return zbyltx;
        }

        public void setZbyltx(String zbyltx) {
            this.zbyltx = zbyltx;
        }

        public Object getYbyltx() {
            return ybyltx;
        }

        public void setYbyltx(Object ybyltx) {
            this.ybyltx = ybyltx;
        }

        public Object getZbglptx() {
            return zbglptx;
        }

        public void setZbglptx(Object zbglptx) {
            this.zbglptx = zbglptx;
        }

        public String getReportdate() {
            return reportdate;
        }

        public void setReportdate(String reportdate) {
            this.reportdate = reportdate;
        }

        public String getReport1() {
            return report1;
        }

        public void setReport1(String report1) {
            this.report1 = report1;
        }

        public String getReport2() {
            return report2;
        }

        public void setReport2(String report2) {
            this.report2 = report2;
        }

        /**
         * Reads the field spelled with a lower-case f, not the one returned by
         * getAtrialFibrillation.
         */
        public String getAtrialfibrillation() {
            return atrialfibrillation;
        }

        public void setAtrialfibrillation(String atrialfibrillation) {
            this.atrialfibrillation = atrialfibrillation;
        }

        /**
         * Returns 0.0 when setHeight has never been called.
         */
        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getWeightindex() {
            return weightindex;
        }

        public void setWeightindex(double weightindex) {
            this.weightindex = weightindex;
        }

        public double getWeightbest() {
            return weightbest;
        }

        public void setWeightbest(double weightbest) {
            this.weightbest = weightbest;
        }

        public double getFatratio() {
            return fatratio;
        }

        public void setFatratio(double fatratio) {
            this.fatratio = fatratio;
        }

        public double getFatamount() {
            return fatamount;
        }

        public void setFatamount(double fatamount) {
            this.fatamount = fatamount;
        }

        public double getJcdx() {
            return jcdx;
        }

        public void setJcdx(double jcdx) {
            this.jcdx = jcdx;
        }

        public double getWaterratio() {
            return waterratio;
        }

        public void setWaterratio(double waterratio) {
            this.waterratio = waterratio;
        }

        public double getWaterscore() {
            return waterscore;
        }

        public void setWaterscore(double waterscore) {
            this.waterscore = waterscore;
        }

        public double getGgjl() {
            return ggjl;
        }

        public void setGgjl(double ggjl) {
            this.ggjl = ggjl;
        }

        public double getNzzfIndex() {
            return nzzfIndex;
        }

        public void setNzzfIndex(double nzzfIndex) {
            this.nzzfIndex = nzzfIndex;
        }

        public double getNzzfscore() {
            return nzzfscore;
        }

        public void setNzzfscore(double nzzfscore) {
            this.nzzfscore = nzzfscore;
        }

        public double getGkhl() {
            return gkhl;
        }

        public void setGkhl(double gkhl) {
            this.gkhl = gkhl;
        }

        public double getGkhlscore() {
            return gkhlscore;
        }

        public void setGkhlscore(double gkhlscore) {
            this.gkhlscore = gkhlscore;
        }

        public double getXbwy() {
            return xbwy;
        }

        public void setXbwy(double xbwy) {
            this.xbwy = xbwy;
        }

        public double getXbny() {
            return xbny;
        }

        public void setXbny(double xbny) {
            this.xbny = xbny;
        }

        public double getWaterTotal() {
            return waterTotal;
        }

        public void setWaterTotal(double waterTotal) {
            this.waterTotal = waterTotal;
        }

        public double getProtein() {
            return protein;
        }

        public void setProtein(double protein) {
            this.protein = protein;
        }

        public double getWjy() {
            return wjy;
        }

        public void setWjy(double wjy) {
            this.wjy = wjy;
        }

        public double getXuetang() {
            return xuetang;
        }

        public void setXuetang(double xuetang) {
            this.xuetang = xuetang;
        }

        public double getYaowei() {
            return yaowei;
        }

        public void setYaowei(double yaowei) {
            this.yaowei = yaowei;
        }
    }
}
