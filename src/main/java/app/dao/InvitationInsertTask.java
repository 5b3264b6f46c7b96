/*
 * Inserts one Invitation through the DAO's insertion adapter within a transaction and returns
 * Kotlin's Unit as the Callable result.
 */
package app.dao;

import com.lanritia.visualfy.models.Invitation;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InvitationInsertTask implements Callable {
  public final InvitationDaoImpl dao;

  public final Invitation invitation;

  public InvitationInsertTask(InvitationDaoImpl dao, Invitation invitation) {
    this.dao = dao;
    this.invitation = invitation;
  }

  @Override
  public final Object call() {
    // When insert throws, the transaction is never marked successful, so endTransaction rolls back
    // the partial write.
    this.dao.__db.beginTransaction();
    try {
      this.dao.__insertionAdapterOfInvitation.insert(this.invitation);
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.__db.endTransaction();
    }
  }
}
