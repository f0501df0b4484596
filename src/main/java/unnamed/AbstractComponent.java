/*
 * Abstract base for Component implementations; it adds no members of its own, so subclasses supply
 * the whole contract.
 */
package unnamed;

public abstract class AbstractComponent implements Component {
}
