/*
 * Stand-in for the outside library org.utils.core (not served by any package registry): marks a
 * method as transactional. Only a marker here: each DAO write runs in its own transaction.
 */
package org.utils.core.dao.transaction.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.METHOD )
public @interface Transacional {
}
