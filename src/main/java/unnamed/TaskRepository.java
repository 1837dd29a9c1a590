/*
 * Looks up the task DAO from the global session on every call and keeps no reference of its own.
 */
package unnamed;

/** The download tasks stored in the app's database. */
public final class TaskRepository {
    public DownloadTaskDao getDao() {
        return AppConfig2.daoSession.getDownloadTaskDao();
    }
}
