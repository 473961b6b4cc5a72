/*
 * Gives fragments a shared FirebaseAuth handle and a coroutine scope tied to the fragment's
 * lifetime. onCreate makes a new Job, and getCoroutineContext pairs it with the main dispatcher,
 * so coroutines launched in this scope run on the main thread as its children. onDestroy cancels
 * that job, and with it those coroutines. onDestroyView empties the view cache map when one
 * exists.
 */
package com.zalberio.wallpapers.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.HashMap;
import java.util.concurrent.CancellationException;

/**
 * Base fragment that holds a {@link FirebaseAuth} instance and a coroutine job bound to the fragment's lifecycle.
 */
abstract public class BaseAuthFragment extends Fragment implements CoroutineScope {

    final private FirebaseAuth auth;

    private Job job;

    private HashMap viewCache;

    public BaseAuthFragment() {
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null cause cancels with the default cancellation exception.
        job.cancel((CancellationException) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }


    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        auth.getCurrentUser();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // job stays null until onCreate runs, so this scope must not be used before then.
        return job.plus(Dispatchers.getMain());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing null makes a job with no parent, so cancelling some outer job does not reach it.
        job = JobKt.Job((Job) null);
    }

}
