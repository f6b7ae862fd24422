/*
 * Carries one transport-volume entry as plain properties with no logic: count, kind, brand,
 * numbering, and gross and net weight. The count is held twice, as Integer and as Long, and the
 * two setters are independent, so filling one leaves the other unchanged. Every field starts null
 * after the no-argument constructor.
 */
package br.com.zenmeren.nfe.danfe;

public class RDanfeVolumeBean {

    /**
     * Volumes
     */
    private Integer volumeQuantidade;
    private Long volumeQuantidadeLong;
    private String volumeEspecie;
    private String volumeMarca;
    private String volumeNumero;
    /**
     * Weights are stored as Doubles exactly as set, with no unit conversion or rounding applied
     * here.
     */
    private Double volumePesoBruto;
    private Double volumePesoLiquido;

    public RDanfeVolumeBean() {

    }

    public Integer getVolumeQuantidade() {
        return volumeQuantidade;
    }

    public void setVolumeQuantidade(Integer volumeQuantidade) {
        this.volumeQuantidade = volumeQuantidade;
    }

    public Long getVolumeQuantidadeLong() {
        return volumeQuantidadeLong;
    }

    public void setVolumeQuantidadeLong(Long volumeQuantidadeLong) {
        this.volumeQuantidadeLong = volumeQuantidadeLong;
    }

    public String getVolumeEspecie() {
        return volumeEspecie;
    }

    public void setVolumeEspecie(String volumeEspecie) {
        this.volumeEspecie = volumeEspecie;
    }

    public String getVolumeMarca() {
        return volumeMarca;
    }

    public void setVolumeMarca(String volumeMarca) {
        this.volumeMarca = volumeMarca;
    }

    public String getVolumeNumero() {
        return volumeNumero;
    }

    public void setVolumeNumero(String volumeNumero) {
        this.volumeNumero = volumeNumero;
    }

    public Double getVolumePesoBruto() {
        return volumePesoBruto;
    }

    public void setVolumePesoBruto(Double volumePesoBruto) {
        this.volumePesoBruto = volumePesoBruto;
    }

    public Double getVolumePesoLiquido() {
        return volumePesoLiquido;
    }

    public void setVolumePesoLiquido(Double volumePesoLiquido) {
        this.volumePesoLiquido = volumePesoLiquido;
    }
}
