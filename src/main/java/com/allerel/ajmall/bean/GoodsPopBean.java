/*
 * Holds the data for a goods selection popup: the product's cover images, price, discount text,
 * stock and name, plus a list of ListBean entries, one per SKU option, each with its own quantity,
 * stock, size info and batch tip. Both levels implement Serializable, so they can be passed whole.
 * Every String getter turns null into an empty string, so callers can display or compare values
 * without null checks. Selection is tracked twice at each level, as a String selected field and a
 * separate boolean, and no setter keeps the two in step.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsPopBean implements Serializable {
    private String hasSalePropPic;
    private String cover;
    private String bigCover;
    private List<ListBean> list;

    private String selected;
    /**
     * Price, stock and quantity are kept as text, so any arithmetic needs the caller to parse
     * them, and an unset value reads as "" rather than zero.
     */
    private String salePrice;//商品价格
    private String skuUniqueId;
    private String disCountDesc;//折扣信息 例：满两件即可享受8折
    private String availableStock;//库存信息
    private String name;//商品名称

    /**
     * This boolean flag is separate from the selected String, and setSelect changes only this
     * flag.
     */
    private boolean isSelect;

    public String getAvailableStock() {
        return availableStock==null?"":availableStock;
    }

    public String getBigCover() {
        return bigCover==null?"":bigCover;
    }

    public String getCover() {
        return cover==null?"":cover;
    }

    public String getDisCountDesc() {
        return disCountDesc==null?"":disCountDesc;
    }

    public String getHasSalePropPic() {
        return hasSalePropPic==null?"":hasSalePropPic;
    }

    /**
     * The field stays null until setList is called; until then each call returns a new empty
     * ArrayList, so items added to that result are not stored here.
     */
    public List<ListBean> getList() {
        return list==null?new ArrayList<>():list;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getSalePrice() {
        return salePrice==null?"":salePrice;
    }

    public String getSelected() {
        return selected==null?"":selected;
    }

    public String getSkuUniqueId() {
        return skuUniqueId==null?"":skuUniqueId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDisCountDesc(String disCountDesc) {
        this.disCountDesc = disCountDesc;
    }

    public void setHasSalePropPic(String hasSalePropPic) {
        this.hasSalePropPic = hasSalePropPic;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setSkuUniqueId(String skuUniqueId) {
        this.skuUniqueId = skuUniqueId;
    }

    /**
     * One selectable SKU option inside the popup; its String getters apply the same null-to-empty
     * rule as the outer bean.
     */
    public static class ListBean implements Serializable {
        private String selected;
        private String name;
        private String skuUniqueId;
        private String quantity;//购买数量
        private String availableStock;//库存信息
        private String sizeTable;//尺码表地址
        private String sizeDesc;//规格名称
        private String batchNumberTip;//批次号限制
        /**
         * Kept apart from the selected String above; isSelect and setSelect read and write only
         * this flag.
         */
        private boolean select;

        public String getAvailableStock() {
            return availableStock==null?"":availableStock;
        }

        public String getBatchNumberTip() {
            return batchNumberTip==null?"":batchNumberTip;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getQuantity() {
            return quantity==null?"":quantity;
        }


        public String getSelected() {
            return selected==null?"":selected;
        }

        public String getSizeDesc() {
            return sizeDesc==null?"":sizeDesc;
        }

        public String getSizeTable() {
            return sizeTable==null?"":sizeTable;
        }

        public String getSkuUniqueId() {
            return skuUniqueId==null?"":skuUniqueId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public void setBatchNumberTip(String batchNumberTip) {
            this.batchNumberTip = batchNumberTip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }


        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setSizeDesc(String sizeDesc) {
            this.sizeDesc = sizeDesc;
        }

        public void setSizeTable(String sizeTable) {
            this.sizeTable = sizeTable;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }

        /**
         * Plain key/value pair of strings, with k and v read back as "" when unset; unlike its
         * enclosing classes it does not implement Serializable.
         */
        public static class SizeTableMap {
            private String k;
            private String v;

            public String getK() {
                return k==null?"":k;
            }

            public String getV() {
                return v==null?"":v;
            }

            public void setK(String k) {
                this.k = k;
            }

            public void setV(String v) {
                this.v = v;
            }
        }
    }
}
