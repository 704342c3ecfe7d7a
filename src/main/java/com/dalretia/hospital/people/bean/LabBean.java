/*
 * Holds one inspection scheme entry, made up of an id, a name, a description, a reference value,
 * clinical significance, attention matters and an isLeaf value. Each field sits behind a plain
 * getter and setter, with no checks and no conversions.
 */
package com.dalretia.hospital.people.bean;

public class LabBean {

    /**
     * attentionMatters : 这是注意事项
     * clinicalSignificance : 这是临床意义
     * description : aaaaaaaaa
     * inspectionSchemeId : 1
     * inspectionSchemeName : 检验名称
     * referenceValue : 这是参考值
     */

    private String attentionMatters;
    /**
     * All text fields here are Strings that may be null, and each is returned exactly as it was
     * stored.
     */
    private String clinicalSignificance;
    private String description;
    /**
     * inspectionSchemeId is a primitive int, so an entry whose id was never set reads 0 rather
     * than null.
     */
    private int inspectionSchemeId;
    private String inspectionSchemeName;
    /**
     * isLeaf is an int, not a boolean, and it does not appear in the sample above. It reads 0
     * until set, and no code here interprets its values.
     */
    private int isLeaf;
    private String referenceValue;

    public String getAttentionMatters() {
        return attentionMatters;
    }

    public void setAttentionMatters(String attentionMatters) {
        this.attentionMatters = attentionMatters;
    }

    public String getClinicalSignificance() {
        return clinicalSignificance;
    }

    public void setClinicalSignificance(String clinicalSignificance) {
        this.clinicalSignificance = clinicalSignificance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInspectionSchemeName() {
        return inspectionSchemeName;
    }

    public void setInspectionSchemeName(String inspectionSchemeName) {
        this.inspectionSchemeName = inspectionSchemeName;
    }

    public int getInspectionSchemeId() {
        return inspectionSchemeId;
    }

    public void setInspectionSchemeId(int inspectionSchemeId) {
        this.inspectionSchemeId = inspectionSchemeId;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }
}
