/*
 * Looks up a public field by reflection on the nested class R$<type> of the chatservice package
 * and prints its value as eight-digit hex, or every element of an int[] value on one
 * space-separated line. A wrong argument count exits with status 2; an unknown type or name exits
 * with status 1.
 */
import java.lang.reflect.Field;

/** Prints the id of R.<type>.<name> in hex, or each id of an int[] set such as styleable RoundImageView. */
public class ResourceId {

    public static void main(String[] args) throws IllegalAccessException {
        if (args.length != 2) {
            System.err.println("usage: java -cp target/classes examples/ResourceId.java <type> <name>");
            System.exit(2);
        }
        Field field;
        try {
            // "R$" plus the type gives the binary name of a nested class, so type "id" resolves
            // R.id.
            field = Class.forName("com.dalrolio.chatservice.R$" + args[0]).getField(args[1]);
        } catch (ClassNotFoundException e) {
            System.err.println("R has no type " + args[0]);
            System.exit(1);
            // The return after exit lets the compiler treat field as definitely assigned below.
            return;
        } catch (NoSuchFieldException e) {
            System.err.println("R." + args[0] + " has no " + args[1]);
            System.exit(1);
            return;
        }
        // A null receiver only works for a static field.
        Object value = field.get(null);
        if (value instanceof int[]) {
            StringBuilder line = new StringBuilder();
            for (int id : (int[]) value) {
                // The separator goes before every element but the first, so {0x7f010000, 5} prints
                // "0x7f010000 0x00000005".
                line.append(line.length() == 0 ? "" : " ").append(String.format("0x%08x", id));
            }
            System.out.println(line);
        } else {
            // Any non-array value is cast to Integer, so another type throws ClassCastException.
            System.out.println(String.format("0x%08x", (Integer) value));
        }
    }
}
