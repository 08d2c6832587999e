// Stand-in for the runtime's function library (com.progamma is not served by any registry): the
// functions the module calls, on IDVariant values.
package com.progamma;

import java.sql.Types;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IDL
{
  private static final Pattern FORMAT_TOKEN = Pattern.compile("yyyy|dd|mm|hh|nn|ss");

  public static IDVariant Now() { return IDVariant.ofDate(LocalDateTime.now().withNano(0)); }

  public static boolean IsNull(IDVariant v) { return v == null || v.isNull(); }

  public static IDVariant NullValue(IDVariant v, IDVariant def) { return IsNull(v) ? def : v; }

  public static IDVariant ToString(IDVariant v) { return new IDVariant(v.stringValue()); }

  public static IDVariant Trim(IDVariant v, boolean left, boolean right)
  {
    if (IsNull(v)) return new IDVariant();
    String s = v.stringValue();
    if (left) s = s.replaceAll("^\\s+", "");
    if (right) s = s.replaceAll("\\s+$", "");
    return new IDVariant(s);
  }

  public static IDVariant Left(IDVariant v, IDVariant n)
  {
    String s = v.stringValue();
    return new IDVariant(s.substring(0, Math.min(s.length(), n.intValue())));
  }

  public static IDVariant Upper(IDVariant v) { return new IDVariant(v.stringValue().toUpperCase()); }

  // Adds two numbers; any other pair is joined as text.
  public static IDVariant Add(IDVariant a, IDVariant b)
  {
    if (a.isNumber() && b.isNumber())
      return a.getType() == IDVariant.INTEGER && b.getType() == IDVariant.INTEGER ? new IDVariant((long)a.intValue() + b.intValue()) : IDVariant.ofFloat(a.doubleValue() + b.doubleValue());
    return new IDVariant(a.stringValue() + b.stringValue());
  }

  public static IDVariant Mul(IDVariant a, IDVariant b)
  {
    return a.getType() == IDVariant.INTEGER && b.getType() == IDVariant.INTEGER ? new IDVariant((long)a.intValue() * b.intValue()) : IDVariant.ofFloat(a.doubleValue() * b.doubleValue());
  }

  // Interval "d" days, "h" hours, "n" minutes, "s" seconds.
  public static IDVariant DateAdd(IDVariant interval, IDVariant n, IDVariant d)
  {
    if (IsNull(d)) return new IDVariant();
    long seconds = n.intValue() * ("d".equals(interval.stringValue()) ? 86400L : "h".equals(interval.stringValue()) ? 3600L : "n".equals(interval.stringValue()) ? 60L : 1L);
    return IDVariant.ofDate(d.dateValue().plusSeconds(seconds));
  }

  public static IDVariant ToDate(IDVariant y, IDVariant m, IDVariant d)
  {
    return IDVariant.ofDate(LocalDateTime.of(y.intValue(), m.intValue(), d.intValue(), 0, 0));
  }

  // Format tokens: dd day, mm month, yyyy year, hh hours, nn minutes, ss seconds.
  public static IDVariant Format(IDVariant d, IDVariant fmt, Object frm)
  {
    if (IsNull(d)) return new IDVariant("");
    LocalDateTime t = d.dateValue();
    Matcher m = FORMAT_TOKEN.matcher(fmt.stringValue());
    StringBuffer sb = new StringBuffer();
    while (m.find())
    {
      int value;
      switch (m.group())
      {
        case "yyyy": value = t.getYear(); break;
        case "dd": value = t.getDayOfMonth(); break;
        case "mm": value = t.getMonthValue(); break;
        case "hh": value = t.getHour(); break;
        case "nn": value = t.getMinute(); break;
        default: value = t.getSecond();
      }
      m.appendReplacement(sb, String.format(m.group().length() == 4 ? "%04d" : "%02d", value));
    }
    m.appendTail(sb);
    return new IDVariant(sb.toString());
  }

  // Replaces |1, |2, ... with the arguments.
  public static IDVariant FormatMessage(IDVariant fmt, IDVariant... args)
  {
    String s = fmt.stringValue();
    for (int i = args.length; i >= 1; i--)
      s = s.replace("|" + i, args[i - 1] == null ? "" : args[i - 1].stringValue());
    return new IDVariant(s);
  }

  public static int DT2Type(int dataType)
  {
    switch (dataType)
    {
      case 1: return Types.INTEGER;
      case 2: return Types.DOUBLE;
      case 6: case 7: case 8: return Types.TIMESTAMP;
      default: return Types.VARCHAR;
    }
  }

  // A literal for given SQL: kind 0 a quoted string, 1 a number, 3 a date; NULL for a null value.
  public static String CSql(IDVariant v, int kind, IDConnection conn)
  {
    if (IsNull(v)) return "NULL";
    if (kind == 1) return v.isNumber() ? v.stringValue() : IDVariant.ofFloat(v.doubleValue()).stringValue();
    String s = kind == 3 ? v.as(IDVariant.DATETIME).stringValue() : v.stringValue();
    return "'" + s.replace("'", "''") + "'";
  }
}
