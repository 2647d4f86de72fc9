package Model;

/**
 * Marks a row as either a data row or a header row.
 */
public enum RowType {
    ROW,
    HEADER
}
