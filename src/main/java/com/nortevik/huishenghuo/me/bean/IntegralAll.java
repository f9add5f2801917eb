/*
 * Serializable holder that pairs one InteralDetail with a list of IntegralInfo entries so both
 * pass as a single value. The list is stored and returned as the same reference, not copied.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralAll<B,L> implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<IntegralInfo> integralInfos;
    private InteralDetail interalDetail;

    public IntegralAll() {
    }

    /**
     * Takes the detail first and the list second, the reverse of the field declaration order.
     */
    public IntegralAll(InteralDetail interalDetail, List<IntegralInfo> integralInfos) {
        this.interalDetail = interalDetail;
        this.integralInfos = integralInfos;
    }

    public List<IntegralInfo> getIntegralInfos() {
        return integralInfos;
    }

    public void setIntegralInfos(List<IntegralInfo> integralInfos) {
        this.integralInfos = integralInfos;
    }

    public InteralDetail getInteralDetail() {
        return interalDetail;
    }

    public void setInteralDetail(InteralDetail interalDetail) {
        this.interalDetail = interalDetail;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
