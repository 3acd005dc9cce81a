/*
 * Builds an arithmetic tree and a line pick and prints them, then fills a storage under the path
 * config, reads values back typed, and walks its levels and dotted values.
 */
import java.util.List;
import net.dorlenix.d3.Storage;
import net.dorlenix.d3.StoragePath;
import net.dorlenix.d3.operation.OPArithmetic;
import net.dorlenix.d3.operation.OPIndex;
import net.dorlenix.d3.operation.Operation;
import net.dorlenix.d3.operation.Operator.OperatorType;
import net.dorlenix.d3.operation.VString;

public class Example {
    public static void main(String[] args) {
        Operation negate = new OPArithmetic(null, OperatorType.NEGATE, new VString(null, "2.5"), null);
        Operation sum = new OPArithmetic(null, OperatorType.ADD, negate, new VString(null, "10"));
        Operation line = new OPIndex(null, new VString(null, "red\ngreen\nblue"), 1);
        System.out.println("-2.5 + 10 = " + sum);
        System.out.println("line 1 of red/green/blue = " + line);

        StoragePath config = new StoragePath(new Storage(), "config");
        // The hosts list is kept as one string with an item on each line. getIntList splits it
        // back into 1, 2, 3, and the deep walk below prints it with commas.
        config.set("server", "port", 8080).set("server", "ratio", 0.75).set("users", "admin", "ana")
                .set("server", "hosts", List.of(1, 2, 3));
        System.out.println("port = " + config.getInt("server", "port") + ", ratio = " + config.getDouble("server", "ratio"));
        System.out.println("hosts = " + config.getIntList("server", "hosts"));
        System.out.println("levels = " + config.getLevels());
        config.forEachLevel(level -> System.out.println("  " + level.last() + ": " + level.getValues().keySet()));
        config.forEachValueDeep((key, value) -> System.out.println("  " + key + " = " + value.replace("\n", ",")));
    }
}
