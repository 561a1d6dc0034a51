/*
 * Answers payment queries as a fake card network: connect returns one lazily created shared
 * instance or sometimes null, and processTransaction maps the cardNumber in a query to a result
 * code. The reply is built as key=value& pairs, with a random six-digit transactionId only for
 * code 0.
 */
package com.lantafen.association;

public class CardAssociation {
    public static String CARD_ASSOCIATION_LINK = "http://payment-network.example";
    private static CardAssociation cardAssociation;

    private CardAssociation() {
    }

    public static CardAssociation connect() {
        if (cardAssociation == null) {
            cardAssociation = new CardAssociation();
        }

        // Simulates an unreliable connection: occasionally no instance is returned
        int min = -10, max = 100;
        // The draw is uniform over -10..100, so 11 of the 111 values (-10 to 0) return null while
        // the cached instance is kept for later calls.
        int randomNumber = (int) Math.floor(Math.random() * (max - min + 1) + min);
        if (randomNumber > 0) {
            return cardAssociation;
        }
        return null;
    }

    public String processTransaction(String queryString) {
        // Each match needs the trailing '&', so cardNumber must be followed by another pair;
        // anything unmatched, such as E3 or E4, gets code 3.
        if (queryString.contains("cardNumber=0123456789&")) {
            return generateCardAssociationResponse("0");
        } else if (queryString.contains("cardNumber=E1&")) {
            return generateCardAssociationResponse("1");
        } else if (queryString.contains("cardNumber=E2&")) {
            return generateCardAssociationResponse("2");
        } else {
            return generateCardAssociationResponse("3");
        }
    }

    private String generateCardAssociationResponse(String code) {
        CardAssociationResponseBuilder responseBuilder = new CardAssociationResponseBuilder();
        responseBuilder.addParameter("code", code);
        if (!code.equals("0")) {
            return responseBuilder.create();
        }
        // Only code 0 gets here, so error replies never carry a transactionId.
        int randomTransactionId = generateRandomNumber(100000, 999999);
        responseBuilder.addParameter("transactionId", randomTransactionId);
        return responseBuilder.create();
    }

    private int generateRandomNumber(int min, int max) {
        return (int) Math.floor(Math.random() * (max - min + 1) + min);
    }
}
