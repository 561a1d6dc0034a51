package com.lantafen.association;

import java.util.HashMap;
import java.util.Map;

/**
 * 0: Success
 *  + Sử dụng PAN có thể thực hiện giao dịch
 *
 * 1: Invalid card
 *  + Sử dụng PAN không tồn tại
 *
 * 2: Invalid card input
 *  + Sử dụng PAN hết giá trị
 *
 * 3: Technical error
 *  + Không thể đọc được PAN
 */
class CardAssociationResponseBuilder {

    /**
     * HashMap order is unspecified, so pairs come out in no fixed order. Adding a key again
     * replaces its value.
     */
    private final Map<String, Object> parameters = new HashMap<>();

    public CardAssociationResponseBuilder() {
    }

    public void addParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public String create() {
        StringBuilder response = new StringBuilder();

        // Every pair ends with "&", the last one included. Only spaces are escaped, and a null
        // value throws here.
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            response.append(entry.getKey().replace(" ", "%20"));
            response.append("=");
            response.append(entry.getValue().toString().replace(" ", "%20"));
            response.append("&");
        }

        return response.toString();
    }
}
