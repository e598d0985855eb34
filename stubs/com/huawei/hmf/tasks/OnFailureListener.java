// Stand-in for Huawei's task API (com.huawei.hmf:tasks): com.huawei.hmf.tasks.OnFailureListener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
