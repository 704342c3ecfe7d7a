// Stand-in for Baidu OCR's ID card result.
package com.baidu.ocr.sdk.model;

/**
 * Only three of the fields Baidu's IDCardResult carries.
 */
public class IDCardResult {

    private Word name;
    private Word idNumber;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
