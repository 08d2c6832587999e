// Stand-in for the runtime's variant (com.progamma is not served by any registry): null, integer,
// float, date-time and string values, written from what the module calls.
package com.progamma;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDVariant
{
  public static final int NULL = 0, INTEGER = 1, FLOAT = 2, DATETIME = 3, STRING = 5;
  static final LocalDateTime ZERO_DATE = LocalDateTime.of(1899, 12, 30, 0, 0);
  static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private int Type = NULL;
  private long IntValue;
  private double FloatValue;
  private String StringValue;
  private LocalDateTime DateValue;

  public IDVariant() {}
  public IDVariant(long value) { Type = INTEGER; IntValue = value; }
  public IDVariant(String value) { if (value != null) { Type = STRING; StringValue = value; } }
  public IDVariant(boolean value) { this(value ? -1L : 0L); }
  public IDVariant(IDVariant value) { if (value != null) set(value); }

  // The zero value of the given type: 0, 0.0, 30/12/1899 (plus value days) or "".
  public IDVariant(int value, int type)
  {
    Type = type;
    if (type == INTEGER) IntValue = value;
    else if (type == FLOAT) FloatValue = value;
    else if (type == DATETIME) DateValue = ZERO_DATE.plusDays(value);
    else StringValue = value == 0 ? "" : String.valueOf(value);
  }

  static IDVariant ofFloat(double value) { IDVariant v = new IDVariant(); v.Type = FLOAT; v.FloatValue = value; return v; }
  static IDVariant ofDate(LocalDateTime value) { IDVariant v = new IDVariant(); if (value != null) { v.Type = DATETIME; v.DateValue = value; } return v; }

  // A variant from a JDBC or Java value.
  public static IDVariant fromObject(Object o)
  {
    if (o == null) return new IDVariant();
    if (o instanceof IDVariant) return new IDVariant((IDVariant)o);
    if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return new IDVariant(((Number)o).longValue());
    if (o instanceof Boolean) return new IDVariant((Boolean)o);
    if (o instanceof BigDecimal && ((BigDecimal)o).scale() <= 0) return new IDVariant(((BigDecimal)o).longValue());
    if (o instanceof Number) return ofFloat(((Number)o).doubleValue());
    if (o instanceof Timestamp) return ofDate(((Timestamp)o).toLocalDateTime());
    if (o instanceof java.sql.Date) return ofDate(((java.sql.Date)o).toLocalDate().atStartOfDay());
    if (o instanceof java.sql.Time) return ofDate(ZERO_DATE.with(((java.sql.Time)o).toLocalTime()));
    if (o instanceof LocalDateTime) return ofDate((LocalDateTime)o);
    if (o instanceof LocalDate) return ofDate(((LocalDate)o).atStartOfDay());
    return new IDVariant(o.toString());
  }

  // The value for a JDBC parameter.
  public Object toObject()
  {
    switch (Type)
    {
      case INTEGER: return IntValue;
      case FLOAT: return FloatValue;
      case DATETIME: return Timestamp.valueOf(DateValue);
      case STRING: return StringValue;
      default: return null;
    }
  }

  public int getType() { return Type; }
  public boolean isNull() { return Type == NULL; }
  boolean isNumber() { return Type == INTEGER || Type == FLOAT; }
  LocalDateTime dateValue() { return Type == DATETIME ? DateValue : Type == NULL ? null : ZERO_DATE.plusSeconds(Math.round(doubleValue() * 86400)); }

  public double doubleValue()
  {
    switch (Type)
    {
      case INTEGER: return IntValue;
      case FLOAT: return FloatValue;
      case STRING:
        try { return Double.parseDouble(StringValue.trim()); } catch (NumberFormatException e) { return 0; }
      case DATETIME: return java.time.Duration.between(ZERO_DATE, DateValue).getSeconds() / 86400.0;
      default: return 0;
    }
  }

  public int intValue() { return Type == INTEGER ? (int)IntValue : (int)doubleValue(); }
  public boolean booleanValue() { return Type == STRING && StringValue.equalsIgnoreCase("true") || doubleValue() != 0; }

  public String stringValue()
  {
    switch (Type)
    {
      case INTEGER: return String.valueOf(IntValue);
      case FLOAT: return BigDecimal.valueOf(FloatValue).stripTrailingZeros().toPlainString();
      case DATETIME: return DateValue.format(DATE_FORMAT);
      case STRING: return StringValue;
      default: return "";
    }
  }

  // This value as the given type (1 integer, 2 float, 3 date-time, 5 string); null stays null.
  public IDVariant as(int type)
  {
    if (Type == NULL || type == Type) return new IDVariant(this);
    if (type == INTEGER) return new IDVariant(Math.round(doubleValue()));
    if (type == FLOAT) return ofFloat(doubleValue());
    if (type == DATETIME) return Type == STRING ? ofDate(LocalDateTime.parse(StringValue, DATE_FORMAT)) : ofDate(dateValue());
    return new IDVariant(stringValue());
  }

  public void set(IDVariant v)
  {
    Type = v.Type; IntValue = v.IntValue; FloatValue = v.FloatValue; StringValue = v.StringValue; DateValue = v.DateValue;
  }

  // Null is below every value and equal to null; numbers and dates compare by value, the rest as text.
  public int compareTo(IDVariant v, boolean ignoreCase)
  {
    if (Type == NULL || v.Type == NULL) return Boolean.compare(Type != NULL, v.Type != NULL);
    if (isNumber() && v.isNumber()) return Double.compare(doubleValue(), v.doubleValue());
    if (Type == DATETIME && v.Type == DATETIME) return DateValue.compareTo(v.DateValue);
    return ignoreCase ? stringValue().compareToIgnoreCase(v.stringValue()) : stringValue().compareTo(v.stringValue());
  }

  public boolean equals(IDVariant v, boolean ignoreCase) { return compareTo(v, ignoreCase) == 0; }
  public boolean equals(IDVariant v) { return equals(v, false); }
  public String toString() { return stringValue(); }
}
