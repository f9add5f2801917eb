/*
 * Serves a points summary handed in at construction as a single, non-paged result: refresh returns
 * that same object each time, loadMore returns null and hasMore is false.
 */
package com.nortevik.huishenghuo.me.datasource;

import com.shizhefei.mvc.IDataSource;
import com.nortevik.huishenghuo.me.activity.IntegralActivity;
import com.nortevik.huishenghuo.me.bean.InteralDetail;

/**
 * 积分详情的DataSource
 */
public class IntegralNoListDataSource implements IDataSource<InteralDetail> {

    private IntegralActivity integralActivity;

    //获取积分统计
    private InteralDetail interalDetail;

    public IntegralNoListDataSource(IntegralActivity integralActivity,InteralDetail interalDetail){
        this.integralActivity = integralActivity;
        this.interalDetail = interalDetail;
    }

    @Override
    public InteralDetail refresh() throws Exception {

        // No network or database work happens here; a null given to the constructor is returned as
        // is.
        return interalDetail;
    }

    @Override
    public InteralDetail loadMore() throws Exception {

        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
