package com.lantafen.association;

/**
 * Builds the query a caller hands to CardAssociation.processTransaction:
 * the card association link, then the parameters as key=value& pairs.
 */
public class CardAssociationQueryBuilder extends CardAssociationResponseBuilder {

    @Override
    public String create() {
        // The link comes first, then "?", then the pairs built by the parent class.
        return CardAssociation.CARD_ASSOCIATION_LINK + "?" + super.create();
    }
}
