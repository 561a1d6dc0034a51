/*
 * JUnit 3 tests that build a query from a shared set of fields plus one cardNumber, send it to
 * processTransaction and check the code and whether a transactionId appears in the reply. Every
 * transaction test first calls connect; because connect can return null, a test returns early and
 * passes without checking anything in that case. The assertions match substrings like "code=2&",
 * which relies on the response builder ending every pair with '&'.
 */
package com.lantafen.association;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

public class CardAssociationTest extends TestCase {

    public void testCreate() throws ParseException {
        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        queryBuilder.addParameter("cardNumber", "0123456789");

        // create is called once per assertion, so each check runs on a freshly built string rather
        // than a saved one.
        assertNotNull(queryBuilder.create());
        assertTrue(queryBuilder.create().contains(CardAssociation.CARD_ASSOCIATION_LINK));
        assertTrue(queryBuilder.create().contains("cardNumber"));
        assertTrue(queryBuilder.create().contains("0123456789"));
    }

    public void testSuccessTransaction() throws ParseException {
        CardAssociation cardAssociation = CardAssociation.connect();
        // Returning here counts as a pass, so a run where connect yields null gives no signal for
        // this card.
        if (cardAssociation == null) {
            return;
        }

        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        queryBuilder.addParameter("cardNumber", "0123456789");

        String query = queryBuilder.create();
        String transactionResult = cardAssociation.processTransaction(query);
        System.out.println(transactionResult);
        // Searching for "code=0&" with the '&' keeps it from matching a longer code value that
        // merely starts with 0.
        assertTrue(transactionResult.contains("code=0&"));
        assertTrue(transactionResult.contains("transactionId"));
    }

    public void testE2Transaction() throws ParseException {
        CardAssociation cardAssociation = CardAssociation.connect();
        if (cardAssociation == null) {
            return;
        }

        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        queryBuilder.addParameter("cardNumber", "E2");

        String query = queryBuilder.create();
        String transactionResult = cardAssociation.processTransaction(query);
        assertTrue(transactionResult.contains("code=2&"));
        // Error codes stop before the transactionId is added, so its absence is asserted for every
        // non-zero code.
        assertFalse(transactionResult.contains("transactionId"));
    }

    public void testE3Transaction() throws ParseException {
        CardAssociation cardAssociation = CardAssociation.connect();
        if (cardAssociation == null) {
            return;
        }

        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        // E3 has no branch of its own in processTransaction and reaches code 3 through the default
        // case.
        queryBuilder.addParameter("cardNumber", "E3");

        String query = queryBuilder.create();
        String transactionResult = cardAssociation.processTransaction(query);
        assertTrue(transactionResult.contains("code=3&"));
        assertFalse(transactionResult.contains("transactionId"));
    }

    public void testInvalidCardTransaction1() throws ParseException {
        CardAssociation cardAssociation = CardAssociation.connect();
        if (cardAssociation == null) {
            return;
        }

        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        queryBuilder.addParameter("cardNumber", "E1");

        String query = queryBuilder.create();
        String transactionResult = cardAssociation.processTransaction(query);
        assertTrue(transactionResult.contains("code=1&"));
        assertFalse(transactionResult.contains("transactionId"));
    }

    public void testInvalidCardTransaction2() throws ParseException {
        CardAssociation cardAssociation = CardAssociation.connect();
        if (cardAssociation == null) {
            return;
        }

        CardAssociationQueryBuilder queryBuilder = generateCardAssociationQueryBuilder();
        // E4 also falls through to the default, showing that any unknown card number gives code 3
        // rather than code 1.
        queryBuilder.addParameter("cardNumber", "E4");

        String query = queryBuilder.create();
        String transactionResult = cardAssociation.processTransaction(query);
        assertTrue(transactionResult.contains("code=3&"));
        assertFalse(transactionResult.contains("transactionId"));
    }

    /**
     * A new builder is made on each call so one test's cardNumber never leaks into another's
     * query.
     */
    private CardAssociationQueryBuilder generateCardAssociationQueryBuilder() throws ParseException {
        CardAssociationQueryBuilder queryBuilder = new CardAssociationQueryBuilder();
        queryBuilder.addParameter("owner", "user1");
        queryBuilder.addParameter("cvvCode", "123");
        // parse can throw ParseException, which is why this helper and every test declare it.
        queryBuilder.addParameter("dateExpired", new SimpleDateFormat("dd/MM/yyyy").parse("24/04/2021"));
        queryBuilder.addParameter("command", "pay");
        queryBuilder.addParameter("amount", 20.1);
        // The creation date is the current time, so the query differs from run to run and tests
        // only look for fixed fragments.
        queryBuilder.addParameter("createdDate", new Date(System.currentTimeMillis()));
        queryBuilder.addParameter("transactionContent", "Pay for TVM");

        return queryBuilder;
    }
}
