/*
 * Plain holder for one price phase of a subscription offer: billing period, formatted price,
 * amount in micros, currency code and recurrence mode, each with a getter and setter and no
 * checks.
 */
package com.evnonex.subscription.BillingLifecyle;

public class PricingPhase {
    private String billingPeriod;
    private String formattedPrice;

    /**
     * Micros are the price times 1,000,000, so 4.99 is 4,990,000. As an Integer the value can be
     * null and can't exceed 2,147,483,647 micros.
     */
    private Integer priceAmountMicros;
    private String priceCurrencyCode;
    private Integer recurrenceMode;

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public Integer getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public Integer getRecurrenceMode() {
        return recurrenceMode;
    }

    public void setBillingPeriod(String billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setPriceAmountMicros(Integer priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setRecurrenceMode(Integer recurrenceMode) {
        this.recurrenceMode = recurrenceMode;
    }
}
