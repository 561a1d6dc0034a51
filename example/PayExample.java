/*
 * Sends one pay request of 20.1 for each command-line card number: a new query builder collects
 * the card number, command and amount, and the printed query goes to a newly connected card
 * association, whose answer is printed.
 */
import com.lantafen.association.CardAssociation;
import com.lantafen.association.CardAssociationQueryBuilder;

/**
 * Pays 20.1 with each card number given as an argument.
 * After a build: java -cp target/classes example/PayExample.java 0123456789 E1 E2 E4
 */
public class PayExample {

    public static void main(String[] args) {
        for (String cardNumber : args) {
            CardAssociationQueryBuilder queryBuilder = new CardAssociationQueryBuilder();
            queryBuilder.addParameter("cardNumber", cardNumber);
            queryBuilder.addParameter("command", "pay");
            queryBuilder.addParameter("amount", 20.1);
            String query = queryBuilder.create();
            System.out.println(query);

            CardAssociation cardAssociation = CardAssociation.connect();
            // A null connection skips only this card; each later argument still gets its own
            // connection attempt.
            if (cardAssociation == null) {
                System.out.println("The card association did not answer");
                continue;
            }
            System.out.println(cardAssociation.processTransaction(query));
        }
    }
}
