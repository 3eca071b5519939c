/*
 * Holds this package's C2D_MESSAGE permission name as a constant that code can reference.
 */
package id.belmemex.littlelullabymyponnybabysleep;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "id.belmemex.littlelullabymyponnybabysleep.permission.C2D_MESSAGE";
	}
}
