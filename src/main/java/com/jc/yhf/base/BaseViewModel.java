/*
 * A shared AndroidViewModel parent that adds nothing; subclasses reach the Application through
 * getApplication().
 */
package com.jc.yhf.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
