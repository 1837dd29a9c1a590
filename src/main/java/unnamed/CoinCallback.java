/*
 * Exactly one of onError or onSuccess runs per fetchCoinInfo call; responseType tells Gson how to
 * read the data.
 */
package unnamed;

import java.lang.reflect.Type;

/** The answer to a coin request, on the main thread: the result read as responseType(), or the error. */
public interface CoinCallback<T> {
    void onError(int code, String message);

    void onSuccess(T data);

    Type responseType();
}
