package br.com.zenmeren.nfe.util.restricao;

/**
 * Classe que relaciona uma restriçao com o objeto a ser analisado. 
 */
class RestObject
{
    /**
     * Pairs a restriction with the object to check against it; only the object can be replaced
     * after construction.
     */
    private Restricao rest = null;
    private Object obj = null;
    
    public RestObject( Restricao rest, Object obj )
    {
        super();
        
        this.rest = rest;
        this.obj = obj;
    }
    
    public Restricao getRestricao()
    {
        return this.rest;
    }
    
    public Object getObject()
    {
        return this.obj;
    }
    
    public void setObject( Object obj )
    {
        this.obj = obj;
    }
}
