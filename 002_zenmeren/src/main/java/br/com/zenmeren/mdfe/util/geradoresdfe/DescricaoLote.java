package br.com.zenmeren.mdfe.util.geradoresdfe;

import br.com.zenmeren.util.UF;

import java.io.File;

/**
 * Descreve um modelo para gerar um lote.
 * <p><code>modelo</code> - Modelo de onde os dados serão pegos.
 * <p><code>cnpj</code> - cnpj que será contido no lote.
 * <p><code>ie</code> - ie que será contido no lote.
 * <p><code>ufEmit</code> - Unidade federativa de onde saiu as notas do lote.
 * <p><code>codMun</code> - Código do município que será contido no lote.
 */
public class DescricaoLote {
    public final File modelo;
    public final String razaoSocial;
    public final String cnpj;
    public final String ie;
    public final UF ufEmit;
    public final int codMun;
    
    /**
     * Holds the values written into each generated lot. razaoSocial may be null, and then the
     * model's emitter name is kept unchanged.
     */
    public DescricaoLote(File modelo, String razaoSocial, String cnpj, String ie, UF ufEmit, int codMun) {
        this.modelo = modelo;
        this.razaoSocial = razaoSocial;
        this.cnpj = cnpj;
        this.ie = ie;
        this.ufEmit = ufEmit;
        this.codMun = codMun;
    }
}
