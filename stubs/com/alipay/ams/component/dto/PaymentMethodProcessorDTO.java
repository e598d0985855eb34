// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.dto.PaymentMethodProcessorDTO, the
// payment-method processors registered per product.
package com.alipay.ams.component.dto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The processors registered for product id and payment method ("" for the product's default). */
public class PaymentMethodProcessorDTO {

    private final Map<String, Object> processors = new ConcurrentHashMap<>();

    public void registerProcessor(String productId, String paymentMethod, Object processor) {
        processors.put(productId + "#" + (paymentMethod == null ? "" : paymentMethod), processor);
    }

    public Object getProcessor(String productId, String paymentMethod) {
        Object processor = processors.get(productId + "#" + (paymentMethod == null ? "" : paymentMethod));
        return processor != null ? processor : processors.get(productId + "#");
    }
}
