package com.veltetor.app.customer.sembe.customerapp.Businesses;

/**
 * One cart row of BusinessFragmentListViewBaseAdapter: the shown texts, the quantity to sell and
 * the stock quantity that caps it. The down sell price is taken by the constructor but not kept.
 */
public class BusinessFragmentBeanclass {
    private int image1;
    private String description1;
    private String title1;
    private String sellingprice1;
    private String sellatprice1;
    private String quantityToSell1;
    private String quantity1;

    public BusinessFragmentBeanclass(int image1, String description1, String title1, String sellingprice1,
                                     String sellatprice1, String downSellPrice1, String quantityToSell1,
                                     String quantity1) {
        this.image1 = image1;
        this.description1 = description1;
        this.title1 = title1;
        this.sellingprice1 = sellingprice1;
        this.sellatprice1 = sellatprice1;
        this.quantityToSell1 = quantityToSell1;
        this.quantity1 = quantity1;
    }

    public int getImage1() {
        return image1;
    }

    public String getDescription1() {
        return description1;
    }

    public String getTitle1() {
        return title1;
    }

    public String getSellingprice1() {
        return sellingprice1;
    }

    public String getSellatprice1() {
        return sellatprice1;
    }

    public String getQuantityToSell1() {
        return quantityToSell1;
    }

    public String getQuantity1() {
        return quantity1;
    }
}
