/*
 * Plain mutable holder: value is a primitive int and amount a nullable Long.
 */
package unnamed;

/** The coin server's answer to a share: the coins it gave (value) and the coins now held (amount). */
public class ShareCoinResult {
    public int value;
    public Long amount;
}
