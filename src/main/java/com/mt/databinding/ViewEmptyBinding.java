package com.mt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.mt.R;

public abstract class ViewEmptyBinding extends ViewDataBinding {
    @NonNull public final LottieAnimationView lottieView;
    @NonNull public final TextView messageView;

    protected ViewEmptyBinding(Object bindingComponent, View root, int localFieldCount,
                               LottieAnimationView lottieView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.lottieView = lottieView;
        this.messageView = messageView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_empty, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_empty, root, attachToRoot);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View view) {
        return (ViewEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_empty);
    }
}
