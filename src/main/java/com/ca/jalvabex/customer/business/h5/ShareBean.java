package com.ca.jalvabex.customer.business.h5;

import java.io.Serializable;

/**
 * Share payload of the H5 cloud-ladder page. ShareInfoBeanFactory tells it apart by its type and
 * hands it to H5CloudLadderShareModelAdapter; no reader in the tree names its fields yet.
 */
public class ShareBean implements Serializable {
}
