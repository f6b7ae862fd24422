/*
 * Models a token identified by UF, sequence number and environment, and converts it to and from
 * text made of KEY=value pairs. parse(String) searches for each key with its own regex, so the
 * keys may come in any order. toString writes every key back in a form parse reads. The validity
 * and registration dates lie one year apart, and either one is derived from the other. Equality,
 * hashing and ordering ignore the token text and the dates.
 */
package br.com.zenmeren.me.util;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe.entidade.ETokenEmpresa;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UF;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TokenModel implements Comparable<TokenModel> {
    /**
     * Whitespace is allowed around '='. VAL and CAD take a one- or two-digit day and month and a
     * four-digit year, which matches the dd-MM-yyyy format later used to parse them.
     */
    private final static Pattern patternUF = Pattern.compile("UF\\s*=\\s*(\\d+)");
    private final static Pattern patternVAL = Pattern.compile("VAL\\s*=\\s*(\\d{1,2}-\\d{1,2}-\\d{4})");
    private final static Pattern patternSEQ = Pattern.compile("SEQ\\s*=\\s*(\\d+)");
    /**
     * The value is word characters or hyphens and must be followed by ';'. A TK that ends the text
     * without a semicolon does not match, so parse fails.
     */
    private final static Pattern PATTERN_TK = Pattern.compile("TK\\s*=\\s*([\\w\\d-]+?)(\\;)");
    private final static Pattern patternAMB = Pattern.compile("AMB\\s*=\\s*(1|2)");
    private final static Pattern patternCAD = Pattern.compile("CAD\\s*=\\s*(\\d{1,2}-\\d{1,2}-\\d{4})");

	private UF uf;
	private int seq;
	private String token;
	private Date cadastro;
	private Date validade;
	/**
	 * The constructor overwrites this default with its argument, which may be null; getAmbiente
	 * maps null back to PRODUCAO.
	 */
	private TIPO_AMBIENTE ambiente = TIPO_AMBIENTE.PRODUCAO;

	public TokenModel(UF uf, int seq, String token, Date cadastro, TIPO_AMBIENTE ambiente) {
	    atualiza(uf, seq, token, cadastro, ambiente);
    }

    public UF getUf() {
		return uf;
	}

	public int getSeq() {
		return seq;
	}

	public String getToken() {
		return token;
	}

    /**
     * Computed lazily as cadastro plus one year and then kept. atualiza and restore clear it, so
     * it is computed again from the new cadastro.
     */
    public Date getValidade() {
        if (cadastro != null && validade == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(cadastro);
            calendar.add(Calendar.YEAR, 1);
            validade = calendar.getTime();
        }

        return validade;
    }

    public Date getDataCadastro() {
	    // Works as the inverse of getValidade: when only validade is set, cadastro becomes
	    // validade minus one year and is kept.
	    if (validade != null && cadastro == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(validade);
            calendar.add(Calendar.YEAR, -1);
            cadastro = calendar.getTime();
        }
		return cadastro;
	}

	public boolean isVigente(UF ufReceptora, TIPO_AMBIENTE ambiente){
        return ETokenEmpresa.isVigente(this, ufReceptora, ambiente);
    }

    /**
     * Mutates in place and returns this for chaining. validade is cleared and recomputed on demand.
     */
    public TokenModel atualiza(UF uf, int seq, String token, Date cadastro, TIPO_AMBIENTE ambiente) {
        this.uf = uf;
        this.seq = seq;
        this.token = token;
        this.cadastro = cadastro;
        this.validade = null;
        this.ambiente = ambiente;
        return this;
    }

    @Override
	public int compareTo(TokenModel o) {
        int comp = uf.compareTo(o.uf);

        if (comp == 0) comp = getAmbiente().compareTo(o.getAmbiente());
        if (comp == 0) comp = seq - o.seq;

        return comp;
	}

    public static List<TokenModel> parse(List<String> tokens) throws ParseException{
        // Identical strings collapse before parsing, and the results follow HashSet iteration
        // order rather than input order.
        Set<String> semDuplicatas = new HashSet<>(tokens);

        List<TokenModel> temp = new ArrayList<>();
        for (String item : semDuplicatas) {
            // Empty strings and bracket-only strings such as "[ ]" are skipped. Any other string
            // that fails to parse aborts the whole list with a ParseException.
            if (StringUtils.isNotEmpty(item) && !item.matches("\\s*\\[\\s*\\]\\s*")) {
                temp.add(parse(item));
            }
        }

        return temp;
    }

    public static List<TokenModel> parseList(String itens) throws ParseException{
        // Splits on commas with any surrounding whitespace, so "A , B" gives "A" and "B".
        return parse(Arrays.asList(itens.split("\\s*,\\s*"))) ;
    }

    public static TokenModel parse(String item) throws ParseException {
        Matcher matcherUF = patternUF.matcher(item);
        Matcher matcherVAL = patternVAL.matcher(item);
        Matcher matcherSEQ = patternSEQ.matcher(item);
        Matcher matcherTK = PATTERN_TK.matcher(item);
        Matcher matcherAMB = patternAMB.matcher(item);
        Matcher matcherCAD = patternCAD.matcher(item);

        // UF, SEQ and TK are required, plus either VAL or CAD. Because && short-circuits,
        // matcherCAD is searched here only when VAL is absent.
        if (matcherUF.find() && matcherSEQ.find() && matcherTK.find()
                && (matcherVAL.find() || matcherCAD.find())) {
            String codUf = matcherUF.group(1);
            int seq = Integer.parseInt(matcherSEQ.group(1));
            String tk = matcherTK.group(1);

            Date cadastro;
            // busca desde o inicio, pois o CAD pode ja ter sido consumido na condicao acima
            if(matcherCAD.find(0)) {
                // CAD takes precedence when both dates are present.
                cadastro = Data.parse(matcherCAD.group(1), "dd-MM-yyyy");
            } else {
                // With only VAL present, cadastro is set one year earlier: VAL on day D of year Y
                // gives cadastro on day D of year Y-1.
                Date validade = Data.parse(matcherVAL.group(1), "dd-MM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(validade);
                calendar.add(Calendar.YEAR, -1);
                cadastro = calendar.getTime();
            }

            // AMB is optional and only the values 1 or 2 match; a missing AMB leaves PRODUCAO.
            TIPO_AMBIENTE ambiente = TIPO_AMBIENTE.PRODUCAO;
            if(matcherAMB.find()){
                ambiente = TIPO_AMBIENTE.fromValue(matcherAMB.group(1));
            }

            return new TokenModel(UF.fromCodigo(codUf), seq, tk, cadastro, ambiente);
        }

        throw new ParseException("Falha no reconhecimento do conteúdo de tokens.", 0);
    }

    @Override
    public String toString() {
        // CAD is written alongside VAL, so parsing this text back takes the CAD branch. The ';'
        // after TK satisfies PATTERN_TK. getUf must be non-null here.
        return String.format("UF=%d;SEQ=%d;TK=%s;VAL=%s;AMB=%d;CAD=%s",
                getUf().getCodIbge(),
                getSeq(),
                getToken(),
                Data.formatar(getValidade(), "dd-MM-yyyy"),
                getAmbiente().getValue(),
                Data.formatar(getDataCadastro(), "dd-MM-yyyy")
                );
    }

    public String getCIdToken() {
        // Zero-pads seq to six digits; for example, seq 7 gives "000007".
        return String.format("%06d", seq);
    }

    public TIPO_AMBIENTE getAmbiente() {
        return ambiente == null ? TIPO_AMBIENTE.PRODUCAO : ambiente;
    }

    public void setAmbiente(TIPO_AMBIENTE ambiente) {
        this.ambiente = ambiente;
    }

    public TokenModel copia() {
        // The cadastro Date object is shared, not copied, and validade is recomputed from it.
        return new TokenModel(uf, seq, token, cadastro, ambiente);
    }

    /**
     * Copies every field except validade, which is cleared and recomputed on demand.
     */
    public void restore(TokenModel copia) {
        this.uf = copia.uf;
        this.ambiente = copia.ambiente;
        this.seq = copia.seq;
        this.token = copia.token;
        this.cadastro = copia.cadastro;
        this.validade = null;
    }

    @Override
	public boolean equals(Object obj) {
		// Compares uf, seq and getAmbiente(), so a null ambiente equals PRODUCAO, and tokens that
		// differ only in TK or dates are equal.
		if (obj == null) return false;
		if (obj == this) return true;
		if (obj.getClass() != getClass()) return false;

		TokenModel tks = (TokenModel)obj;
		EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.uf, tks.uf);
        builder.append(this.seq, tks.seq);
        builder.append(getAmbiente(), tks.getAmbiente());
		return builder.isEquals();
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(this.uf);
		builder.append(this.seq);
        builder.append(this.getAmbiente());
		return builder.toHashCode();
	}
}
