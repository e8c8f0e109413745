package oracle.ifs.common;

/**
 * A transaction in progress, returned by beginTransaction and handed back to
 * completeTransaction or abortTransaction of the session that began it.
 */
public interface Transaction
{
  /**
   * Returns whether the transaction can still be completed.
   *
   * @return true if the transaction can be completed.
   */
  public boolean isCompleteable();

  /**
   * Returns whether the transaction can still be aborted.
   *
   * @return true if the transaction can be aborted.
   */
  public boolean isAbortable();
}
