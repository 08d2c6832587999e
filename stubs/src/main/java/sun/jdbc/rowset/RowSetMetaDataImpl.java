// Stand-in for the old rowset jar's metadata class (no registry serves the jar): hands on to the JDK's.
package sun.jdbc.rowset;

public class RowSetMetaDataImpl extends javax.sql.rowset.RowSetMetaDataImpl {}
