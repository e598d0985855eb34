package com.ca.jalvabex.customer.business.bridge.component;

import java.io.Serializable;

/**
 * Share component of the hybrid bridge. Its ShareComponentData is the share payload that
 * ShareInfoBeanFactory hands to H5ComponentShareModelAdapter; no reader in the tree names the
 * data's fields yet.
 */
public class HybridShareComponent {

    public static class ShareComponent implements Serializable {

        public static class ShareComponentData implements Serializable {
        }
    }
}
