/*
 * Combines restrictions with a logical AND: the static satisfaz runs each Restricao in array order
 * against one object and returns true only if none fails.
 */
package br.com.zenmeren.nfe.util.restricao;

import org.apache.log4j.Logger;

public abstract class RestricaoAND implements Restricao
{
    private static final Logger log = Logger.getLogger( RestricaoAND.class );
    
    public static boolean satisfaz( Restricao[] rests, Object obj ) throws Exception
    {
        String nomeRest;
        
        for ( int i = 0; i < rests.length; i++ )
        {
            Restricao restricao = rests[i];
            nomeRest = restricao.getClass().getSimpleName();

            log.debug( "Verificando restricao: " + nomeRest );
            // Stops at the first failing restriction, so later ones never run. An empty array
            // returns true, and exceptions from a restriction propagate.
            if ( !restricao.satisfaz( obj ) )
            {
                log.debug( "#!#!#! RESTRICAO FALHOU: " + nomeRest );
                return false;
            }
            log.debug( "Restricao satisfeita: " + nomeRest );
        }
        
        log.debug( "TODAS AS RESTRICOES FORAM SATISFEITAS" );
        return true;
    }    
}
