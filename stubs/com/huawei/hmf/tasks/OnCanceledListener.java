// Stand-in for Huawei's task API (com.huawei.hmf:tasks): com.huawei.hmf.tasks.OnCanceledListener.
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
