/*
 * Loads home dashboard data through HomeDataRepository and publishes each non-null result to a
 * single MutableLiveData, which observers get from getLiveObservableData. Transaction-data
 * requests use the same observer pattern, but their results are not stored. A failure of either
 * request is shown through ToastUtil.onError.
 */
package com.jc.yhf.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.jc.yhf.base.BaseViewModel;
import com.jc.yhf.bean.HomeDataBean;
import com.jc.yhf.doman.repository.HomeDataRepository;
import com.jc.yhf.helper.LiveDataObserver;
import com.jc.yhf.util.SwitchSchedulers;
import com.jc.yhf.util.ToastUtil;

public class HomeViewModel extends BaseViewModel {

    /**
     * Only obtainHomeData writes this, and it skips null results, so observers keep the last good
     * value.
     */
    private MutableLiveData<HomeDataBean> liveHomeDataBean = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void obtainHomeData() {
        // setValue must run on the main thread, so onSuccess needs the schedulers composed here to
        // deliver results there.
        HomeDataRepository.obtainHomeData(HomeDataBean.class).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new LiveDataObserver<HomeDataBean>() {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        super.onSuccess(homeDataBean);
                        // A null bean leaves the current value untouched rather than pushing null
                        // to observers.
                        if (homeDataBean != null) {
                            liveHomeDataBean.setValue(homeDataBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.onError(e);
                    }
                });
    }

    public void obtainTransactionData(String start, String end) {
        // start and end are passed to the repository unchanged, and the result only reaches
        // super.onSuccess and is never written to liveHomeDataBean.
        HomeDataRepository.obtainTransactionData(HomeDataBean.class, start, end)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new LiveDataObserver<HomeDataBean>() {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        super.onSuccess(homeDataBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.onError(e);
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * The mutable instance itself is returned, so callers can also set values on it.
     */
    public MutableLiveData<HomeDataBean> getLiveObservableData() {
        return liveHomeDataBean;
    }
}
