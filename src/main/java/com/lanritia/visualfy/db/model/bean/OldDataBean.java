/*
 * Serializable generic holder that pairs a list of items with an int total; total is set on its
 * own and is not derived from the list's size.
 */
package com.lanritia.visualfy.db.model.bean;

import java.io.Serializable;
import java.util.List;

public class OldDataBean<T> implements Serializable {

    private List<T> datas;

    private int total;

    public List<T> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
