package unnamed;

/** The signed-in account (AppServices). */
public final class AccountInfo {
}
